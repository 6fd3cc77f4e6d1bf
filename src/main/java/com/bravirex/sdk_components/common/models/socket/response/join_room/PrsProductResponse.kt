package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.Serializable

/**
 * A product of the merchant that runs as one step in place of the flow steps it lists.
 */
@Serializable
internal data class PrsProductResponse(
    val id: String,
    val stepIds: List<String> = emptyList(),
)
