/*
 * The service's SDK settings; a missing privacy policy URL decodes as null.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.Serializable

@Serializable
internal data class SdkConfigResponse(
    val privacyPolicyUrl: String? = null,
)
