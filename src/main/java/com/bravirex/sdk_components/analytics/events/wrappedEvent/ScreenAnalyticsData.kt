/*
 * Serializable width and height as integers, with no range check on either.
 */
package com.bravirex.sdk_components.analytics.events.wrappedEvent

import kotlinx.serialization.Serializable

@Serializable
class ScreenAnalyticsData(
    private val width: Int,
    private val height: Int
)
