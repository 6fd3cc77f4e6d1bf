/*
 * Serializable pair of device name and model; both are required, non-null strings.
 */
package com.bravirex.sdk_components.analytics.events.wrappedEvent

import kotlinx.serialization.Serializable

@Serializable
class DeviceAnalyticsData(
    private val name: String,
    private val model: String
)
