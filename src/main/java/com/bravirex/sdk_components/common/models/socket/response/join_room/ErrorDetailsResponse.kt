/*
 * Optional error text and remaining attempt count; absent keys decode as null.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.Serializable

@Serializable
data class ErrorDetailsResponse(
    val text: String? = null,
    val attemptsLeft: Int? = null
)
