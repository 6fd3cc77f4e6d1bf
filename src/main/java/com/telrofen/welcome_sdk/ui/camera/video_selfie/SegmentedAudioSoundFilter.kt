/*
 * A Track predicate that delegates to AudioVideoUtils.isSound, so it can be passed wherever a
 * (Track) -> Boolean is expected.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie

import org.mp4parser.muxer.Track

internal object SegmentedAudioSoundFilter : (Track) -> Boolean {
    override fun invoke(it: Track): Boolean {
        return AudioVideoUtils.isSound(it)
    }
}
