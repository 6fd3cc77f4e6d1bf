/*
 * Both public calls build an EmailUploadData and post it through send to the one
 * email-verification path, with the EMAIL_VERIFICATION type id. They differ only in whether a
 * confirmation code is included.
 */
package com.bravirex.sdk_components.feature_data.email.data.remote

import com.bravirex.sdk_components.common.api.postJson
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature_data.email.data.remote.model.EmailUploadData
import com.bravirex.sdk_components.feature_data.email.data.remote.model.EmailUploadRequestBody
import io.ktor.client.HttpClient
import kotlinx.serialization.json.JsonObject

/**
 * Sends the email address (the service mails a code to it), then the code the user got.
 */
class EmailProcessApi(private val client: HttpClient) {
    suspend fun submitEmail(emailAddress: String, locale: String): JsonObject =
        send(EmailUploadData(emailAddress = emailAddress, locale = locale))

    suspend fun verifyEmail(emailAddress: String, confirmationCode: String, locale: String) {
        // Arguments are positional, in the order address, locale, code. The reply is discarded,
        // and unlike submitEmail no value is returned.
        send(EmailUploadData(emailAddress, locale, confirmationCode))
    }

    private suspend fun send(data: EmailUploadData): JsonObject =
        client.postJson(PATH, EmailUploadRequestBody(data, VerificationType.EMAIL_VERIFICATION.id))

    private companion object {
        const val PATH = "email-verification"
    }
}
