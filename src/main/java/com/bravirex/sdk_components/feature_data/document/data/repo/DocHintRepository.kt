package com.bravirex.sdk_components.feature_data.document.data.repo

import com.bravirex.sdk_components.common.api.SkipApi
import kotlinx.coroutines.withContext
import result.ApiResult
import rj.DispatcherProvider

/**
 * Backs the hint shown before a document is captured, from which the user may skip the document.
 */
class DocHintRepository(
    private val dispatcher: DispatcherProvider,
    private val skipApi: SkipApi,
) {
    suspend fun skip(verificationId: String, inputType: String) = withContext(dispatcher.io()) {
        ApiResult.of { skipApi.skip(verificationId, inputType) }
    }
}
