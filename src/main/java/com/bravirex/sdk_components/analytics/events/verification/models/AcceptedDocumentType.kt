/*
 * Serializable model that carries a single document type id string.
 */
package com.bravirex.sdk_components.analytics.events.verification.models

import kotlinx.serialization.Serializable

@Serializable
internal class AcceptedDocumentType(private val id: String)
