/*
 * Decodes the electronic signature part of a join-room socket response; both fields stay null when
 * absent.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ElectronicSignatureResponse(
    @SerialName("templates") val electronicSignatureTemplatesResponse: ElectronicSignatureTemplatesResponse? = null,
    val acceptanceCriteria: AcceptanceCriteria? = null
)
