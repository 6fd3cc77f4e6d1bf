package com.bravirex.sdk_components.common.models.socket.response.join_room

import com.bravirex.sdk_components.common.models.socket.response.join_room.appearance.AppearanceResponse
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The flow of a verification: its steps in order (each an object with at least an "id") and its
 * look.
 */
@Serializable
internal data class VerificationFlowResponse(
    val id: String? = null,
    val steps: List<JsonObject> = emptyList(),
    val appearance: AppearanceResponse? = null,
)
