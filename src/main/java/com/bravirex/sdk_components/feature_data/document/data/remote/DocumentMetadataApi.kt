/*
 * Posts a verification id and the user's metadata as one JSON body to the document-metadata path,
 * and wraps the reply in an ApiResult.
 */
package com.bravirex.sdk_components.feature_data.document.data.remote

import com.bravirex.sdk_components.common.api.postJson
import io.ktor.client.HttpClient
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import result.ApiResult

/**
 * Sends what the user typed about a document (such as its number).
 */
class DocumentMetadataApi(private val client: HttpClient) {
    suspend fun submitMetadata(verificationId: String, metadata: JsonObject): ApiResult<JsonObject> =
        ApiResult.of {
            client.postJson(PATH, buildJsonObject {
                put("verificationId", verificationId)
                // The metadata object is nested whole under its own key rather than merged into
                // the top level.
                put("metadata", metadata)
            })
        }

    private companion object {
        const val PATH = "document-metadata"
    }
}
