package com.bravirex.sdk_components.common.models.clean.verification

/**
 * The input kinds of a flow; [id] names the input to the service.
 */
enum class VerificationType(val id: String) {
    EMAIL_VERIFICATION("email-verification"),
    PHONE_VERIFICATION("phone-verification"),
    SELFIE("selfie"),
}
