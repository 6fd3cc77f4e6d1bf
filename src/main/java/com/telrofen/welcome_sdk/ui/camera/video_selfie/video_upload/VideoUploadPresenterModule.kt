/*
 * Hands the upload screen to its presenter as the presenter's view.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload

class VideoUploadPresenterModule(private val view: VideoUploadContract.View) {

    fun provideVideoUploadView(): VideoUploadContract.View = view
}
