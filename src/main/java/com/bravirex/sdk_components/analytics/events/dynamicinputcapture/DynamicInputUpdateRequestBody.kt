package com.bravirex.sdk_components.analytics.events.dynamicinputcapture

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serializers.DynamicInputUpdateRequestBodySerializer

/**
 * Declares no fields. Its encoded form comes entirely from the custom serializer given here.
 */
@Serializable(with = DynamicInputUpdateRequestBodySerializer::class)
internal class DynamicInputUpdateRequestBody {
    companion object {
        fun serializer(): KSerializer<DynamicInputUpdateRequestBody> = DynamicInputUpdateRequestBodySerializer
    }
}
