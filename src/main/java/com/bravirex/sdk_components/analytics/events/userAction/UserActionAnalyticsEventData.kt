/*
 * Serializable payload for a user action event; the action type is kept as a raw JsonElement,
 * beside screen and element names.
 */
package com.bravirex.sdk_components.analytics.events.userAction

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal class UserActionAnalyticsEventData(
    private val userActionType: JsonElement,
    private val currentScreen: String,
    private val uiElement: String
)
