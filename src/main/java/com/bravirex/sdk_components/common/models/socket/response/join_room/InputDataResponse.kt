/*
 * Decodes input data whose pages object fills inputDataPages, plus an optional countryCode, and
 * missing keys give null.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InputDataResponse(
    @SerialName("pages")
    val inputDataPages: InputDataPagesResponse? = null,
    val countryCode: String? = null
)
