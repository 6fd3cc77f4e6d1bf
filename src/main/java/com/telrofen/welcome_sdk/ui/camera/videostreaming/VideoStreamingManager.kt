package com.telrofen.welcome_sdk.ui.camera.videostreaming

import android.app.Application
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import javax.inject.Inject

/**
 * The video streaming of a camera screen's session, made for the application and the onboarding's repository and
 * handed to the camera screens (CameraActivity) and the SDK's Koin graph.
 */
class VideoStreamingManager @Inject constructor(
    private val application: Application,
    private val repository: IncodeWelcomeRepository,
)
