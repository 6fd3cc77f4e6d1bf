package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

/**
 * The actions the video recording screen hands its presenter: which answer the user picked, and that the camera
 * preview shows.
 */
object VideoSelfieViewModelLegacy {
    const val ACTION_LEFT_ANSWER_SELECTED = 0
    const val ACTION_RIGHT_ANSWER_SELECTED = 1
    const val ACTION_PREVIEW_READY = 2
}
