/*
 * Serializable phone verification analytics payload: upload state as raw JSON, plus optional
 * country code and code retry count.
 */
package com.bravirex.sdk_components.analytics.events.phone

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal class PhoneVerificationAnalyticsEventData(
    private val uploadState: JsonElement,
    private val countryCode: String? = null,
    private val codeRetriesCount: Int? = null,
)
