package com.bravirex.sdk_components.feature.document.dynamicinput.request

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import serializers.DynamicInputUpdateRequestSerializer

/**
 * Serialized form comes only from the named custom serializer, not generated code.
 */
@Keep
@Serializable(with = DynamicInputUpdateRequestSerializer::class)
internal sealed class DynamicInputUpdateRequest
