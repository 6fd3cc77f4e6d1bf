package com.telrofen.welcome_sdk.ui.camera.video_selfie

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import org.mp4parser.muxer.Track
import java.io.File

object AudioVideoUtils {

    @JvmStatic
    fun isVideo(track: Track): Boolean = track.handler == "vide"

    @JvmStatic
    fun isSound(track: Track): Boolean = track.handler == "soun"

    /** Deletes the recorded video selfie and its temporary part. */
    @JvmStatic
    fun clearFiles(repository: IncodeWelcomeRepository) {
        File(repository.videoSelfiePath).delete()
        File(repository.videoSelfieTempPath).delete()
    }
}
