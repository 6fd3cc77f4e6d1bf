package com.bravirex.sdk_components.analytics.events.dynamicinputcapture

import kotlinx.serialization.Serializable
import serializers.DynamicInputEventDataSerializer

/**
 * The state the dynamic input screen of a [documentType] reached; the custom serializer defines
 * its encoded form (the plugin gives the companion's serializer()).
 */
@Serializable(with = DynamicInputEventDataSerializer::class)
internal class DynamicInputEventData(val state: String, val documentType: String)
