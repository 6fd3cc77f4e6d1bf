package com.telrofen.welcome_sdk.ui.camera.video_selfie

/**
 * What a scan of the video selfie ended with.
 */
enum class ScanResult {
    FOUND,
    NOT_FOUND,
    SKIPPED,
    FAILED,
}
