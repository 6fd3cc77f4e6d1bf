/*
 * Serializable payload that pairs a name with the newly chosen item, both as plain strings.
 */
package com.bravirex.sdk_components.analytics.events.userAction

import kotlinx.serialization.Serializable

@Serializable
class UserSelectionEventData(
    private val name: String,
    private val newItem: String,
)
