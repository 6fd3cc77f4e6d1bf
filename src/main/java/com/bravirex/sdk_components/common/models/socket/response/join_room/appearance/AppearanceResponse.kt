/*
 * Holds the appearance section of a decoded response, a list of name/value pairs plus a display
 * flag, with each field null when missing.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room.appearance

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys differ from the property names, so decoding relies on the SerialName values.
 */
@Serializable
internal data class AppearanceResponse(
    @SerialName("properties") val appearancePropertiesResponse: List<AppearanceNameValueResponse>? = null,
    @SerialName("isDisplayedPoweredByMetamap") val shouldDisplayedPoweredByMetamap: Boolean? = null
) {
    override fun toString(): String {
        return "AppearanceResponse(appearancePropertiesResponse=$appearancePropertiesResponse, shouldDisplayedPoweredByMetamap=$shouldDisplayedPoweredByMetamap)"
    }
}
