/*
 * Decodes a merchant record from JSON through kotlinx.serialization.
 */
package com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "_id" fills merchantId, and absent tags decode to null.
 */
@Serializable
internal data class IdTokenResponse(
    @SerialName("_id")
    val merchantId: String,
    val businessName: String,
    val tags: List<String>? = null
)
