package com.telrofen.welcome_sdk.modules

/**
 * The video selfie module: what the recorded selfie is matched against.
 */
class VideoSelfie : BaseModule(Modules.VIDEO_ONBOARDING) {
    enum class SelfieMode { SELFIE_MATCH, FACE_MATCH }
}
