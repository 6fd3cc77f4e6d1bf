/*
 * Top-level join-room payload that nests inputs, flow, container configs, SDK config and products
 * as their own decoded types.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless the flow and webContainerConfig keys are present, because only those two
 * properties lack defaults.
 */
@Serializable
internal data class JoinRoomResponse(
    val inputs: List<InputResponse>? = null,
    @SerialName("flow") val verificationFlow: VerificationFlowResponse,
    @SerialName("webContainerConfig") val webContainerConfigs: List<WebContainerConfigResponse>,
    @SerialName("sdkConfig") val sdkConfig: SdkConfigResponse? = null,
    val products: List<PrsProductResponse>? = null,
)
