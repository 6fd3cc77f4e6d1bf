/*
 * Holds one input entry decoded from a join-room socket payload; only id must be present.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys data and error fill inputData and errorResponse.
 */
@Serializable
internal data class InputResponse (
    val id: String,
    val status: Int? = null,
    val group: Int? = null,
    @SerialName("data") val inputData: InputDataResponse? = null,
    val optional: Boolean? = null,
    @SerialName("error") val errorResponse: ErrorResponse? = null,
)
