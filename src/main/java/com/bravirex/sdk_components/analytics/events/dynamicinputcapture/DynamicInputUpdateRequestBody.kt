package com.bravirex.sdk_components.analytics.events.dynamicinputcapture

import kotlinx.serialization.Serializable
import serializers.DynamicInputUpdateRequestBodySerializer

/**
 * The inputs of a [documentType] that the user changed before sending them; its encoded form comes
 * from the custom serializer given here (the plugin gives the companion's serializer()).
 */
@Serializable(with = DynamicInputUpdateRequestBodySerializer::class)
internal class DynamicInputUpdateRequestBody(val documentType: String, val changedFields: List<String>)
