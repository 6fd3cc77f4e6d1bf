/*
 * Runs the video upload on dispatcher.io() through VideoLivenessApi, tagged VIDEO_LIVENESS, with
 * the caller's verification id and file path. The API's result is returned unchanged.
 */
package com.bravirex.sdk_components.feature_data.video_liveness.data.repo

import com.bravirex.sdk_components.common.models.api.request.MediaType
import kotlinx.coroutines.withContext
import rj.DispatcherProvider
import com.bravirex.sdk_components.feature_data.video_liveness.data.remote.VideoLivenessApi

class VideoLivenessRepo(
    private val dispatcher: DispatcherProvider,
    private val videoLivenessApi: VideoLivenessApi,
) {
    suspend fun upload(verificationId: String, path: String) = withContext(dispatcher.io()) {
        videoLivenessApi.upload(verificationId, MediaType.VIDEO_LIVENESS, path)
    }
}
