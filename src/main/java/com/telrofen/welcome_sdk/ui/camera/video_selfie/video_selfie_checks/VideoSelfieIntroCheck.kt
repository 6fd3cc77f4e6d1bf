package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_selfie_checks

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One line of the video selfie's list of checks: its text and icon.
 */
data class VideoSelfieIntroCheck(@StringRes val text: Int, @DrawableRes val icon: Int)
