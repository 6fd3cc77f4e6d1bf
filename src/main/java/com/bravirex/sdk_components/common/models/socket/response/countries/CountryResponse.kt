/*
 * A country from the service: its code, name and optional dialling prefix.
 */
package com.bravirex.sdk_components.common.models.socket.response.countries

import kotlinx.serialization.Serializable

@Serializable
data class CountryResponse(
    val code: String,
    val name: String,
    val dialingCode: String? = null,
)
