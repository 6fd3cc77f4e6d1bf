package com.bravirex.sdk_components.common.models.api.request

/**
 * The kinds of media a flow uploads; [path] is the REST path each goes to.
 */
enum class MediaType(val path: String) {
    SELFIE("selfie"),
    DOCUMENT("document-upload"),
    DOCUMENT_PAGE("document-pages"),
    E_SIGN_SIGNATURE("e-sign-signature-upload"),
    VIDEO_LIVENESS("video-liveness"),
    VOICE_LIVENESS("voice-liveness"),
}
