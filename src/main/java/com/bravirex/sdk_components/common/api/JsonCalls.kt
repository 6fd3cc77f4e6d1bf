package com.bravirex.sdk_components.common.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject

/**
 * Posts a JSON body to [path] and returns the JSON answer.
 */
internal suspend inline fun <reified T> HttpClient.postJson(path: String, body: T): JsonObject =
    post(path) {
        contentType(ContentType.Application.Json)
        setBody(body)
    }.body()
