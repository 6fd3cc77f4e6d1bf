/*
 * Parses the onboarding start answer by hand with org.json instead of going through a converter.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import okhttp3.ResponseBody
import org.json.JSONObject

/** Answer of the onboarding start: the session's token and interview id. */
class ResponseOnboardingStart(
    val token: String?,
    val interviewId: String?,
) {
    companion object : ResponseMapper<ResponseOnboardingStart> {
        override fun map(body: ResponseBody): ResponseOnboardingStart {
            // body.string() reads the body fully and closes it, and a body that is not JSON makes
            // JSONObject throw.
            val json = JSONObject(body.string())
            // optString gives "" for a missing key, so ifEmpty turns both missing and empty values
            // into null.
            return ResponseOnboardingStart(
                json.optString("token").ifEmpty { null },
                json.optString("interviewId").ifEmpty { null },
            )
        }
    }
}
