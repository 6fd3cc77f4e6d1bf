/*
 * Holds no consent itself: it reads and clears the details kept in DocumentConsentRuntimeRepo.
 * isConsentLoaded tells whether a consent waits to be sent, and uploadConsent posts it as JSON on
 * the IO dispatcher.
 */
package com.bravirex.sdk_components.feature_data.document.data.repo

import com.bravirex.sdk_components.common.api.ApiService
import com.bravirex.sdk_components.featue_common.consent.UserConsentResponse
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import repo.DocumentConsentRuntimeRepo
import result.ApiResult
import rj.DispatcherProvider

/**
 * The consent a sent document asks for (a credit check): whether one is loaded, and the user's
 * answer to the service.
 */
class DocumentConsentRepository(
    private val dispatcher: DispatcherProvider,
    private val apiService: ApiService,
    private val runtimeRepo: DocumentConsentRuntimeRepo,
) {
    fun isConsentLoaded() = runtimeRepo.consentDetails != null

    suspend fun uploadConsent(): ApiResult<JsonObject> = withContext(dispatcher.io()) {
        ApiResult.of {
            // Throws IllegalStateException before any request when no consent is loaded, so
            // isConsentLoaded is the check to make first.
            val consent = checkNotNull(runtimeRepo.consentDetails) { "No consent loaded" }
            // The details are cleared only after the reply body parses as a JsonObject, so a post
            // that throws leaves the consent loaded.
            apiService.client.post(PATH) {
                contentType(ContentType.Application.Json)
                // Missing ids are sent as empty strings. The UserConsentResponse is invoked on the
                // request builder to write the body.
                UserConsentResponse(consent.consentPrivacyPolicyId.orEmpty(), consent.consentTextId.orEmpty())(this)
            }.body<JsonObject>().also { runtimeRepo.consentDetails = null }
        }
    }

    private companion object {
        const val PATH = "user-consent"
    }
}
