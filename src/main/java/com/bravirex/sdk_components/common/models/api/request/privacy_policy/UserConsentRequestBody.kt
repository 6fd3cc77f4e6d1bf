/*
 * Wraps consent request data in one serialized data field.
 */
package com.bravirex.sdk_components.common.models.api.request.privacy_policy

import kotlinx.serialization.Serializable

@Serializable
data class UserConsentRequestBody(val data: UserConsentRequestData)
