/*
 * Serializable pair of a privacy policy id and a consent text id.
 */
package com.bravirex.sdk_components.common.models.api.request.privacy_policy

import kotlinx.serialization.Serializable

@Serializable
data class UserConsentRequestData(
    val privacyPolicyId: String,
    val textId: String
)
