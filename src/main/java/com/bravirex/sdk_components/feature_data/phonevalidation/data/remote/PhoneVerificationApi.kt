/*
 * Both calls post to the same phone-verification path with the verification id and number. The
 * body's code field is what sets a check apart from a request to text a code. Each reply comes
 * back in an ApiResult.
 */
package com.bravirex.sdk_components.feature_data.phonevalidation.data.remote

import com.bravirex.sdk_components.common.api.postJson
import io.ktor.client.HttpClient
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import result.ApiResult

/**
 * Sends the phone number of a verification, to which the service texts a code, and checks the
 * code the user typed.
 */
class PhoneVerificationApi(private val client: HttpClient) {
    suspend fun submitPhone(verificationId: String, phoneNumber: String): ApiResult<JsonObject> =
        ApiResult.of {
            client.postJson(PATH, buildJsonObject {
                put("verificationId", verificationId)
                put("phoneNumber", phoneNumber)
            })
        }

    suspend fun verifyCode(verificationId: String, phoneNumber: String, code: String): ApiResult<JsonObject> =
        ApiResult.of {
            client.postJson(PATH, buildJsonObject {
                put("verificationId", verificationId)
                put("phoneNumber", phoneNumber)
                // Only verifyCode sends this field; submitPhone's body has the other two fields
                // and no code key at all.
                put("code", code)
            })
        }

    private companion object {
        const val PATH = "phone-verification"
    }
}
