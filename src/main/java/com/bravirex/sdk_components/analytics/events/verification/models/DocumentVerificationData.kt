/*
 * Serializable model bundling a name, an integer group and a nested AcceptedDocumentType list, all
 * serialized together.
 */
package com.bravirex.sdk_components.analytics.events.verification.models

import kotlinx.serialization.Serializable

@Serializable
internal class DocumentVerificationData(
    private val name: String,
    private val group: Int,
    private val acceptedDocumentTypes: List<AcceptedDocumentType>
)
