/*
 * Declares the video selfie host's view, a bare BaseView, and a presenter that publishes results
 * and is told of destroy.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie

import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.BaseView

interface VideoSelfieContract {

    interface View : BaseView

    interface Presenter {
        fun onDestroy()
        fun publishResult(result: VideoSelfieResult)
    }
}
