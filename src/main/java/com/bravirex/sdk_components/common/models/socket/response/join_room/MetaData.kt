package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.Serializable

/**
 * Which input a processed-input event is about.
 */
@Serializable
data class MetaData(
    val inputId: String? = null,
)
