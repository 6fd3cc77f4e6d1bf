package com.telrofen.welcome_sdk.ui.camera.video_selfie

/**
 * The steps of the video selfie as its progress shows them, and the work that can be retried after a network error.
 */
enum class VideoSelfieScanState {
    IDLE,
    NotRecording,
    SCANNING_FACE,
    SCANNING_ID_FRONT,
    SCANNING_ID_BACK,
    DOWNLOADING_QUESTIONS,
    ANSWERING_QUESTIONS,
    VOICE_CONSENT,
    SPEECH_TO_TEXT,
    PROCESSING_VOICE_CONSENT,
    PROCESSING_RECORDING,
    PROCESSING_RESULTS,
}
