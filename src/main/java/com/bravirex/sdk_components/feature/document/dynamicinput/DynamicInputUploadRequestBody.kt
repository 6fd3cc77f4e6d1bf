/*
 * Serialized request body carrying a list of dynamic input ids.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput

import kotlinx.serialization.Serializable

@Serializable
internal data class DynamicInputUploadRequestBody(
    val dynamicInputIds: List<String>
)
