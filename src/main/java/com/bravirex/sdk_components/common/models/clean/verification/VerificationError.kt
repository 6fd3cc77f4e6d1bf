package com.bravirex.sdk_components.common.models.clean.verification

import com.bravirex.sdk_components.common.models.clean.MediaVerificationError

/**
 * A failed call or input: its kind and, where the service said one, its reason.
 */
data class VerificationError(
    val type: MediaVerificationError,
    val message: String? = null,
)
