package com.bravirex.sdk_components.common.models.api.response.error

import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedError
import kotlinx.serialization.Serializable

/**
 * The error part of a processed-input event; both are null when the input passed.
 */
@Serializable
data class VerificationErrorResponse(
    val event: String? = null,
    val eventError: InputProcessedError? = null,
)
