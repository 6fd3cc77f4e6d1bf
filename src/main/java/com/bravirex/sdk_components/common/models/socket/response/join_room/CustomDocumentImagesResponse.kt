/*
 * Serializable pair of hint images where the front is required and the back is null when missing.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.Serializable

@Serializable
data class CustomDocumentImagesResponse(
    val front: CustomDocumentHintImage,
    val back: CustomDocumentHintImage? = null,
)
