/*
 * Requests the translations resource over the given Ktor client.
 */
package com.bravirex.sdk_components.featue_common.translations

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.serialization.json.JsonObject
import result.ApiResult

/**
 * Fetches the flow's texts in one language, keyed by text id.
 */
class TranslationsApi(private val client: HttpClient) {
    /**
     * Sends a GET to the relative path with a language query parameter, for example
     * translations?language=fr. The body is decoded as a JsonObject, and ApiResult.of wraps the
     * outcome.
     */
    suspend fun translations(language: String): ApiResult<JsonObject> = ApiResult.of {
        client.get(PATH) { parameter("language", language) }.body()
    }

    private companion object {
        const val PATH = "translations"
    }
}
