/*
 * Presenter for the video-selfie screen: it forwards a VideoSelfieResult to the videoSelfieBus of
 * the IncodeWelcome singleton through BaseModulePresenter's two-argument publishResult. Companion
 * counters are updated modulo 128 around each call.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.BaseModulePresenter

class VideoSelfiePresenter(view: VideoSelfieContract.View) : BaseModulePresenter(view), VideoSelfieContract.Presenter {
    companion object {
        private var buildState: Int = 1
        private var stateIndex: Int = 0
    }

    /**
     * Releases nothing of its own; it just updates buildState from stateIndex.
     */
    override fun onDestroy() {
        val i = stateIndex + 21
        buildState = i % 128
        if (i % 2 == 0) {
            val i1 = 48 / 0
        }
    }

    override fun publishResult(result: VideoSelfieResult) {
        stateIndex = (buildState + 81) % 128
        // Calls the base two-argument overload rather than this override.
        publishResult(IncodeWelcome.getInstance().videoSelfieBus, result)
        stateIndex = (buildState + 59) % 128
    }
}
