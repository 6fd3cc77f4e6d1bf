/*
 * Holds the email verification analytics payload, and callers may leave out codeRetriesCount
 * because it defaults to null.
 */
package com.bravirex.sdk_components.analytics.events.email

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal class EmailVerificationAnalyticsEventData(
    val uploadState: JsonElement,
    val codeRetriesCount: Int? = null,
)
