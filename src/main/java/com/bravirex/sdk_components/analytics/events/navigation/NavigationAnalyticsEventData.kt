/*
 * Holds the navigation analytics payload, pairing the current screen with a free-form navigation
 * state string.
 */
package com.bravirex.sdk_components.analytics.events.navigation

import kotlinx.serialization.Serializable

@Serializable
internal class NavigationAnalyticsEventData(
    val currentScreen : String,
    val navigationState : String
)
