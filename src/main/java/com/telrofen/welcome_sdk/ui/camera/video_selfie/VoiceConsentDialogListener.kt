package com.telrofen.welcome_sdk.ui.camera.video_selfie

/** What the user answers in [VoiceConsentDialog]. */
interface VoiceConsentDialogListener {
    fun onVoiceConsentDialogDoneButtonClick()
    fun onVoiceConsentDialogTryAgainButtonClick()
}
