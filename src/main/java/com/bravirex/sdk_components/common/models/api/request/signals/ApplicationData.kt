/*
 * Serializable request payload carrying a version string, defaulting to a fixed value.
 */
package com.bravirex.sdk_components.common.models.api.request.signals

import kotlinx.serialization.Serializable

@Serializable
data class ApplicationData(
    val version: String = "3.37.0",
)
