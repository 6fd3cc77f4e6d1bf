/*
 * Serializable wrapper that carries the upload state as untyped JSON, passed through unchanged.
 */
package com.bravirex.sdk_components.analytics.events.webVerification

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
class WebVerificationAnalyticsEventData(private val uploadState: JsonElement)
