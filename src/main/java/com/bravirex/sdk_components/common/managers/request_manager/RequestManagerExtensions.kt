/*
 * Pulls a typed verification error out of raw error text by slicing the JSON object after the
 * "Text:" marker and decoding it leniently; any failure yields null.
 */
package com.bravirex.sdk_components.common.managers.request_manager

import com.bravirex.sdk_components.common.models.socket.response.join_room.CreateVerificationErrorResponse
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

private val jsonResponseMapper = Json {
    isLenient = true
    ignoreUnknownKeys = true
}

// Reads the JSON object that follows the "Text:" marker of an error message
fun parseVerificationErrorResponse(responseBody: String?): CreateVerificationErrorResponse? {
    return try {
        // A null body or a missing marker throws here and ends in the catch, giving null; text
        // after a second marker is dropped.
        val messageBody = responseBody!!.split("Text:")[1]

        var result: CreateVerificationErrorResponse? = null
        // Bodies of two characters or fewer are taken to hold no JSON and give null.
        if (messageBody.length > 2) {
            val jsonMessage =
                messageBody.substring(messageBody.indexOf("{"), messageBody.lastIndexOf("}") + 1)
            result = jsonResponseMapper.decodeFromString<CreateVerificationErrorResponse>(jsonMessage)
        }
        result
    } catch (e: Exception) {
        null
    }
}
