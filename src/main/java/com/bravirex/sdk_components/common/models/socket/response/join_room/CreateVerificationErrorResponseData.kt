/*
 * Error key and value, and decoding fails when either field is missing.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.Serializable

@Serializable
data class CreateVerificationErrorResponseData(
    val errorKey: String,
    val errorValue: String
)
