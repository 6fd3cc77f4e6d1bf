/*
 * Posts one JSON body to the e-sign path with the verification id, the document ids and the
 * signer's name, and returns the reply in an ApiResult.
 */
package com.bravirex.sdk_components.feature_data.esign.data.remote

import com.bravirex.sdk_components.common.api.postJson
import io.ktor.client.HttpClient
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import result.ApiResult

/**
 * Signs the given documents of a verification in the signer's name.
 */
class ESignApi(private val client: HttpClient) {
    suspend fun sign(verificationId: String, documentIds: List<String>, fullName: String): ApiResult<JsonObject> =
        ApiResult.of {
            client.postJson(PATH, buildJsonObject {
                put("verificationId", verificationId)
                // The ids go in as a JSON array of strings in list order; an empty list still
                // sends an empty array.
                putJsonArray("documentIds") { documentIds.forEach { add(it) } }
                put("fullName", fullName)
            })
        }

    private companion object {
        const val PATH = "e-sign"
    }
}
