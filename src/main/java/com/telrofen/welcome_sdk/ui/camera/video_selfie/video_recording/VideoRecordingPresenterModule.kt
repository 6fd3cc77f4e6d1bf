package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

/**
 * Hands the video recording screen to its presenter as the presenter's view.
 */
class VideoRecordingPresenterModule(private val view: VideoRecordingContract.View) {

    fun providesVideoSelfieView(): VideoRecordingContract.View = view
}
