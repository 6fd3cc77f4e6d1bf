/*
 * Decodes an error entry with kotlinx.serialization, and any absent key leaves its field null.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The JSON key details lands in detail as raw, unparsed JSON.
 */
@Serializable
data class ErrorResponse(
    val code: String? = null,
    val severity: String? = null,
    val optional: Boolean? = null,
    @SerialName("details")
    val detail: JsonElement? = null
)
