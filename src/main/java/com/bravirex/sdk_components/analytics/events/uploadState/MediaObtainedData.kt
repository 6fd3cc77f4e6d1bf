/*
 * Serializable payload naming a piece of obtained media and its source.
 */
package com.bravirex.sdk_components.analytics.events.uploadState

import kotlinx.serialization.Serializable

@Serializable
internal class MediaObtainedData(
    private val name: String,
    private val source: String,
)
