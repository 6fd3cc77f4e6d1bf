/*
 * Serializable process-state analytics payload; the biometry type is written under the JSON key
 * "details", not its property name.
 */
package com.bravirex.sdk_components.analytics.events.process

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal class ProcessStateAnalyticsEventData(
    private val state: JsonElement,
    @SerialName("details")
    private val biometryType: String,
)
