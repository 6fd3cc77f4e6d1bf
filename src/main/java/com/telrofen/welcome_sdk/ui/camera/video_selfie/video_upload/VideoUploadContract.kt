/*
 * The upload screen and its presenter: the screen starts the upload and publishes the result, and
 * the presenter reports back success, an error or a lost network.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload

import com.telrofen.welcome_sdk.results.VideoSelfieResult

interface VideoUploadContract {

    interface View {
        fun startNextStep(success: Boolean)
        fun showError(canRetry: Boolean = true)
        fun showNetworkError()
    }

    interface Presenter {
        fun uploadVideo()
        fun publishResult(result: VideoSelfieResult)
        fun onDestroy()
    }
}
