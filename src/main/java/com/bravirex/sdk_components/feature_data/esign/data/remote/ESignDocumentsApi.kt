/*
 * Issues a GET to the e-sign-documents path with the verification id as a query parameter, and
 * parses the body as a JsonObject inside an ApiResult.
 */
package com.bravirex.sdk_components.feature_data.esign.data.remote

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.serialization.json.JsonObject
import result.ApiResult

/**
 * Fetches the documents a verification asks to sign.
 */
class ESignDocumentsApi(private val client: HttpClient) {
    suspend fun documents(verificationId: String): ApiResult<JsonObject> = ApiResult.of {
        client.get(PATH) { parameter("verificationId", verificationId) }.body()
    }

    private companion object {
        const val PATH = "e-sign-documents"
    }
}
