package com.bravirex.sdk_components.common.models.socket.response.reusage

import kotlinx.serialization.Serializable

/**
 * The inputs of a returning user that the service already holds and reuses.
 */
@Serializable
data class ReusageDataResponse(
    val inputs: List<String> = emptyList(),
)
