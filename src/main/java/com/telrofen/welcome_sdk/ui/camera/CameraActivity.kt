package com.telrofen.welcome_sdk.ui.camera

import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.camera.videostreaming.VideoStreamingManager
import javax.inject.Inject

/**
 * Base of the module screens that show the camera (ID and document capture, selfie): each gets the session's
 * video streaming manager injected (CameraActivity_MembersInjector).
 */
abstract class CameraActivity : BaseActivity() {

    @Inject
    lateinit var videoStreamingManager: VideoStreamingManager
}
