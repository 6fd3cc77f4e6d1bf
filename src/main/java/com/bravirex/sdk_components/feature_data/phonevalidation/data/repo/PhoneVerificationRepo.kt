package com.bravirex.sdk_components.feature_data.phonevalidation.data.repo

import com.bravirex.sdk_components.common.api.SkipApi
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature_data.phonevalidation.data.remote.PhoneVerificationApi
import kotlinx.coroutines.withContext
import result.ApiResult
import rj.DispatcherProvider

class PhoneVerificationRepo(
    private val dispatcher: DispatcherProvider,
    private val phoneVerificationApi: PhoneVerificationApi,
    private val skipApi: SkipApi,
) {
    suspend fun submitPhone(verificationId: String, phoneNumber: String) = withContext(dispatcher.io()) {
        phoneVerificationApi.submitPhone(verificationId, phoneNumber)
    }

    suspend fun skip(verificationId: String) = withContext(dispatcher.io()) {
        ApiResult.of { skipApi.skip(verificationId, VerificationType.PHONE_VERIFICATION.id) }
    }
}
