/*
 * Uploads the file at a given path to the API as the voice-liveness media of a verification; the
 * call runs inside withContext on the provider's io() dispatcher, and the API's result is returned
 * unchanged.
 */
package com.bravirex.sdk_components.feature_data.voice_liveness.data.repo

import com.bravirex.sdk_components.common.models.api.request.MediaType
import kotlinx.coroutines.withContext
import rj.DispatcherProvider
import com.bravirex.sdk_components.feature_data.voice_liveness.data.remote.VoiceLivenessApi

class VoiceLivenessRepo(
    private val dispatcher: DispatcherProvider,
    private val voiceLivenessApi: VoiceLivenessApi,
) {
    suspend fun upload(verificationId: String, path: String) = withContext(dispatcher.io()) {
        voiceLivenessApi.upload(verificationId, MediaType.VOICE_LIVENESS, path)
    }
}
