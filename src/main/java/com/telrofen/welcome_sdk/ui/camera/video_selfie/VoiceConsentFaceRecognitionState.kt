package com.telrofen.welcome_sdk.ui.camera.video_selfie

/**
 * Where the face check during the voice consent stands: waiting, watching the face, recording the answer, or the
 * consent text shown.
 */
enum class VoiceConsentFaceRecognitionState {
    IDLE,
    LISTENING,
    IN_PROGRESS,
    ConsentShown,
}
