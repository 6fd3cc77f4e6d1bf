/*
 * Holds the eSign verification analytics payload, with the upload state kept as arbitrary JSON for
 * kotlinx.serialization.
 */
package com.bravirex.sdk_components.analytics.events.eSign

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal class ESignVerificationAnalyticsEventData (
    val uploadState : JsonElement,
    val documentsToSignCount: Int,
    val message : String?
)
