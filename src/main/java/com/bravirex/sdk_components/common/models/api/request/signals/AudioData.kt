/*
 * Serializable holder for output volume text, null when not supplied.
 */
package com.bravirex.sdk_components.common.models.api.request.signals

import kotlinx.serialization.Serializable

@Serializable
data class AudioData(
    val currentAudioOutputVolume: String? = null
)
