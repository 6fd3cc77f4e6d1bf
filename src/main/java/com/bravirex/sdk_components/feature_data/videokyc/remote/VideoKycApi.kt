package com.bravirex.sdk_components.feature_data.videokyc.remote

import com.bravirex.sdk_components.common.api.postJson
import io.ktor.client.HttpClient
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import result.ApiResult

/**
 * Asks the service for a video call with an agent for a verification.
 */
class VideoKycApi(private val client: HttpClient) {
    suspend fun start(verificationId: String): ApiResult<JsonObject> = ApiResult.of {
        client.postJson(PATH, buildJsonObject { put("verificationId", verificationId) })
    }

    private companion object {
        const val PATH = "video-kyc"
    }
}
