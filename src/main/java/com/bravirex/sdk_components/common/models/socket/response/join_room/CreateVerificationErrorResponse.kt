package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.Serializable

/**
 * Both event and data have no default, so decoding fails if either is absent.
 */
@Serializable
data class CreateVerificationErrorResponse(

    /**
     * Name of the event.
     */
    val event: String,

    /**
     * Body of the response.
     */
    val data: CreateVerificationErrorResponseData
)
