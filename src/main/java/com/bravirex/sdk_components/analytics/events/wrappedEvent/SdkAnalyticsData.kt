/*
 * Serializable type and version strings; private properties are still written when encoded.
 */
package com.bravirex.sdk_components.analytics.events.wrappedEvent

import kotlinx.serialization.Serializable

@Serializable
class SdkAnalyticsData(private val type: String, private val version: String)
