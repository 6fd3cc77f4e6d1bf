/*
 * Base for upload states whose JSON form is built from a serializable payload: subclasses pass a
 * serializer and implement payload(), and toJsonElement encodes that payload.
 */
package com.bravirex.sdk_components.analytics.events.uploadState

import analytics.UploadState
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Class for converting [UploadState]'s data to JsonElement
 */
internal abstract class ComplexUploadState<T>(
    private val serializer: KSerializer<T>
) : UploadState() {

    abstract fun payload(): T

    private val json = Json {
        // Properties left at their default values are still written, so the JSON keeps every
        // field.
        encodeDefaults = true
        ignoreUnknownKeys = true
    }

    override fun toJsonElement(): JsonElement {
        return json.encodeToJsonElement(serializer, payload())
    }

}
