/*
 * Serializable holder for the required public URL string of one hint image.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.Serializable

@Serializable
data class CustomDocumentHintImage(
    val publicUrl: String,
)
