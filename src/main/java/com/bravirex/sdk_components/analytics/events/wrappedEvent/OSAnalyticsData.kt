/*
 * Serializable operating system name and version, with the version held as text.
 */
package com.bravirex.sdk_components.analytics.events.wrappedEvent

import kotlinx.serialization.Serializable

@Serializable
class OSAnalyticsData(
    private val name: String,
    private val version: String
)
