package com.bravirex.sdk_components.feature.document.dynamicinput.request

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import serializers.DynamicInputUpdateRequestSerializer

/**
 * Serialized form comes only from the named custom serializer, not generated code.
 */
@Keep
@Serializable(with = DynamicInputUpdateRequestSerializer::class)
internal sealed class DynamicInputUpdateRequest {
    /**
     * The inputs of the document [groupId] of kind [documentType] as the user sends them, or none
     * when the user [skipped] them.
     */
    class Update(
        val groupId: Int,
        val documentType: String,
        val skipped: Boolean,
        val fields: List<DynamicInputExtractedData>,
    ) : DynamicInputUpdateRequest()
}
