/*
 * Lists the navigation states, each with its reported string.
 */
package com.bravirex.sdk_components.analytics.events.navigation

internal enum class NavigationState(val value: String) {
    OPENED("opened"),
    /**
     * Reported as "started", so read value rather than name.
     */
    REOPENED("started")
}
