/*
 * Moves VideoKycApi.start onto dispatcher.io() for the caller's verification id and returns its
 * ApiResult unchanged.
 */
package com.bravirex.sdk_components.feature_data.videokyc.repo

import com.bravirex.sdk_components.feature_data.videokyc.remote.VideoKycApi
import kotlinx.coroutines.withContext
import rj.DispatcherProvider

class VideoKYCRepo(
    private val dispatcher: DispatcherProvider,
    private val videoKycApi: VideoKycApi,
) {
    suspend fun start(verificationId: String) = withContext(dispatcher.io()) { videoKycApi.start(verificationId) }
}
