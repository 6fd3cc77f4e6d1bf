/*
 * Posts one JSON body per call to the location-upload path and returns the reply in an ApiResult.
 */
package com.bravirex.sdk_components.feature_data.location.data.remote

import com.bravirex.sdk_components.common.api.postJson
import io.ktor.client.HttpClient
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import result.ApiResult

/**
 * Sends a device location of a verification; the final one closes the location step.
 */
class LocationUploadApi(private val client: HttpClient) {
    suspend fun upload(verificationId: String, location: JsonObject, isFinal: Boolean): ApiResult<JsonObject> =
        ApiResult.of {
            client.postJson(PATH, buildJsonObject {
                put("verificationId", verificationId)
                // The caller's location object is nested as is under location. isFinal is sent as
                // a JSON boolean, for example false for interim fixes and true for the last one.
                put("location", location)
                put("isFinal", isFinal)
            })
        }

    private companion object {
        const val PATH = "location-upload"
    }
}
