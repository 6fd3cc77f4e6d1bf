package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.Serializable

/**
 * A step that runs in a web page, at [url].
 */
@Serializable
internal data class WebContainerConfigResponse(
    val stepId: String,
    val url: String,
)
