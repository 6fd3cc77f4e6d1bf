/*
 * Decodes a JSON reply carrying access and ID tokens from snake_case keys.
 */
package com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "error" key yields null, but a missing token key makes decoding fail.
 */
@Serializable
internal data class NewAuthorizationTokenResponse(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("id_token")
    val idToken: String,
    @SerialName("error")
    val errorMessage: String? = null
)
