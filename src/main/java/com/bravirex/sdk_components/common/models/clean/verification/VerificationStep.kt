package com.bravirex.sdk_components.common.models.clean.verification

/**
 * A step of the flow; [id] names its input kind.
 */
open class VerificationStep(val id: String) {
    override fun toString() = "VerificationStep($id)"
}
