package com.telrofen.welcome_sdk.commons

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.ui.camera.videostreaming.VideoStreamingManager

/** Binds a screen's OpenTok session, opened through the onboarding's repository, to the video streaming. */
class OpenTokBinder(
    private val videoStreamingManager: VideoStreamingManager,
    private val repository: IncodeWelcomeRepository,
)
