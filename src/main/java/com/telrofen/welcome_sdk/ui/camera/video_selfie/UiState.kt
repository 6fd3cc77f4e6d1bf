package com.telrofen.welcome_sdk.ui.camera.video_selfie

/**
 * How a part of the video selfie screen shows its check: the colours and placeholders it takes.
 */
enum class UiState {
    NONE,
    IDLE,
    NEUTRAL,
    REGULAR,
    PROCESSING,
    SUCCESS,
    ERROR,
    IMAGE_TOO_BLURRED,
    GLARE_DETECTED,
}
