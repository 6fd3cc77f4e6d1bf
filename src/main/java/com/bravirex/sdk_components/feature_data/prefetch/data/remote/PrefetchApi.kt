package com.bravirex.sdk_components.feature_data.prefetch.data.remote

import com.bravirex.sdk_components.common.api.postJson
import io.ktor.client.HttpClient
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Opens a verification session for the host's client and flow: the answer holds the access token
 * (access_token, id_token) and the verification id.
 */
class PrefetchApi(private val client: HttpClient) {
    suspend fun prefetch(
        clientId: String,
        flowId: String?,
        configurationId: String?,
        encryptionConfigurationId: String?,
        metadata: String?,
    ): JsonObject = client.postJson(PATH, buildJsonObject {
        put("clientId", clientId)
        put("flowId", flowId)
        put("configurationId", configurationId)
        put("encryptionConfigurationId", encryptionConfigurationId)
        put("metadata", metadata)
    })

    private companion object {
        const val PATH = "prefetch"
    }
}
