/*
 * Posts a DynamicInputUpdateRequest to the dynamic-input path on the IO dispatcher and returns the
 * reply inside an ApiResult.
 */
package com.bravirex.sdk_components.feature_data.document.data.repo

import com.bravirex.sdk_components.common.api.ApiService
import com.bravirex.sdk_components.common.api.postJson
import com.bravirex.sdk_components.feature.document.dynamicinput.request.DynamicInputUpdateRequest
import kotlinx.coroutines.withContext
import result.ApiResult
import rj.DispatcherProvider

/**
 * Sends the dynamic inputs of a document, as the user checked or edited them.
 */
internal class DynamicInputRepository(
    private val dispatcher: DispatcherProvider,
    private val apiService: ApiService,
) {
    suspend fun update(request: DynamicInputUpdateRequest) = withContext(dispatcher.io()) {
        // The request is posted as given, so any verification id must already be inside it.
        ApiResult.of { apiService.client.postJson(PATH, request) }
    }

    private companion object {
        const val PATH = "dynamic-input"
    }
}
