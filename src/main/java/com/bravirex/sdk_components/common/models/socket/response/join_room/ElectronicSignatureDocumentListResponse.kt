package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.Serializable

/**
 * A document of the e-signature step's templates: its [id], which signing names, and its [name].
 */
@Serializable
data class ElectronicSignatureDocumentListResponse(
    val id: String,
    val name: String,
)
