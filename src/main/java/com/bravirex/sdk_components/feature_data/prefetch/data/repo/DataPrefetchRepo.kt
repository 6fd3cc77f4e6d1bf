package com.bravirex.sdk_components.feature_data.prefetch.data.repo

import com.bravirex.sdk_components.common.models.clean.prefetch.Config
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.PrefetchApi
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.IdTokenResponse
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.NewAuthorizationTokenResponse
import java.util.Base64
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonPrimitive
import prefetch.PrefetchedData
import result.ApiResult

/**
 * Opens a verification session. The caller puts the host's config into SharedLock before (the
 * URLs come from it) and the result into SharedLock after.
 */
class DataPrefetchRepo(
    private val prefetchApi: PrefetchApi,
    private val parser: Json,
) {
    suspend fun prefetch(
        clientId: String,
        flowId: String?,
        config: Config?,
        configurationId: String? = null,
        encryptionConfigurationId: String? = null,
    ): ApiResult<PrefetchedData> = ApiResult.of {
        val answer = prefetchApi.prefetch(
            clientId, flowId, configurationId, encryptionConfigurationId, config?.additionalData
        )
        val token = parser.decodeFromJsonElement<NewAuthorizationTokenResponse>(answer)
        token.errorMessage?.let { throw IllegalStateException(it) }
        PrefetchedData(
            token.accessToken, answer.getValue(VERIFICATION_ID).jsonPrimitive.content, config,
            merchant(token.idToken)?.businessName
        )
    }

    /**
     * The merchant the id token is about: its payload, the second of its three base64url parts;
     * null for a token of another form.
     */
    private fun merchant(idToken: String): IdTokenResponse? = idToken.split('.').takeIf { it.size == 3 }?.let {
        runCatching {
            parser.decodeFromString<IdTokenResponse>(String(Base64.getUrlDecoder().decode(it[1])))
        }.getOrNull()
    }

    private companion object {
        const val VERIFICATION_ID = "verificationId"
    }
}
