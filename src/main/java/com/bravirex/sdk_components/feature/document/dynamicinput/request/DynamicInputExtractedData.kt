package com.bravirex.sdk_components.feature.document.dynamicinput.request

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import serializers.DynamicInputExtractedDataSerializer

/**
 * Encoding and decoding go through the named custom serializer, not generated code.
 */
@Keep
@Serializable(with = DynamicInputExtractedDataSerializer::class)
internal sealed class DynamicInputExtractedData {
    /**
     * An input's value, as the user checked or edited it.
     */
    class Field(val name: String, val value: String?) : DynamicInputExtractedData()
}
