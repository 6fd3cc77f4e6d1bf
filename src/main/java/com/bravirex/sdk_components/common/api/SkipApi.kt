package com.bravirex.sdk_components.common.api

import io.ktor.client.HttpClient
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Tells the service that the user skipped an input of the verification.
 */
class SkipApi(private val client: HttpClient) {
    suspend fun skip(verificationId: String, inputType: String) {
        client.postJson(PATH, buildJsonObject {
            put("verificationId", verificationId)
            put("inputType", inputType)
        })
    }

    private companion object {
        const val PATH = "skip"
    }
}
