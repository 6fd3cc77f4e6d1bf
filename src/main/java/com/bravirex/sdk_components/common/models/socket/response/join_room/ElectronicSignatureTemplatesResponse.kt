/*
 * Decodes a signature template block: an order list plus documents.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ElectronicSignatureTemplatesResponse(
    val order: List<String>,
    @SerialName("list") val documents: List<ElectronicSignatureDocumentListResponse>
)
