package com.bravirex.sdk_components.analytics.events.dynamicinputcapture

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serializers.DynamicInputEventDataSerializer

/**
 * Declares no fields. The custom serializer alone defines its encoded form.
 */
@Serializable(with = DynamicInputEventDataSerializer::class)
internal class DynamicInputEventData {
    companion object {
        fun serializer(): KSerializer<DynamicInputEventData> = DynamicInputEventDataSerializer
    }
}
