/*
 * Holds one appearance name/value pair decoded with kotlinx.serialization; each field stays null
 * when its key is absent.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room.appearance

import kotlinx.serialization.Serializable

@Serializable
internal data class AppearanceNameValueResponse(
    val name: String? = null,
    val value: String? = null
) {
    /**
     * Prints both fields, showing null for any missing key.
     */
    override fun toString(): String {
        return "AppearanceNameValueResponse(name=$name, value=$value)"
    }
}
