/*
 * Ktor request configurator, usable as a lambda, that sets the request body to the consent request
 * built from the two stored ids.
 */
package com.bravirex.sdk_components.featue_common.consent

import com.bravirex.sdk_components.common.models.api.request.privacy_policy.UserConsentRequestBody
import com.bravirex.sdk_components.common.models.api.request.privacy_policy.UserConsentRequestData
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody

internal class UserConsentResponse(private val privacyPolicyId: String, private val consentTextId: String) :
    (HttpRequestBuilder) -> Unit {
    override fun invoke(requestBuilder: HttpRequestBuilder) {
        // consentTextId is sent as textId, and setBody with a plain object needs content
        // negotiation installed on the client.
        requestBuilder.setBody(UserConsentRequestBody(UserConsentRequestData(privacyPolicyId, consentTextId)))
    }
}
