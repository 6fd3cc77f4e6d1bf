/*
 * Each method switches to dispatcher.io() and calls PhoneVerificationApi or SkipApi with the
 * verification id of the prefetched session, so callers pass only the number and code.
 */
package com.bravirex.sdk_components.feature_data.phonevalidation.data.repo

import com.bravirex.sdk_components.common.api.SkipApi
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature_data.phonevalidation.data.remote.PhoneVerificationApi
import kotlinx.coroutines.withContext
import prefetch.SharedLock
import result.ApiResult
import rj.DispatcherProvider

/**
 * The phone input of the session's verification: the number a code is texted to, the code's
 * check, and the skip.
 */
class PhoneVerificationRepo(
    private val dispatcher: DispatcherProvider,
    private val phoneVerificationApi: PhoneVerificationApi,
    private val skipApi: SkipApi,
    private val prefetchDataHolder: SharedLock,
) {
    private val verificationId get() = prefetchDataHolder.prefetchedData().verificationId

    suspend fun submitPhone(phoneNumber: String) = withContext(dispatcher.io()) {
        phoneVerificationApi.submitPhone(verificationId, phoneNumber)
    }

    suspend fun verifyCode(phoneNumber: String, code: String) = withContext(dispatcher.io()) {
        phoneVerificationApi.verifyCode(verificationId, phoneNumber, code)
    }

    /**
     * The skip is marked with the PHONE_VERIFICATION type id. SkipApi's reply is wrapped in
     * ApiResult here, while the other two methods return the API's ApiResult unchanged.
     */
    suspend fun skip() = withContext(dispatcher.io()) {
        ApiResult.of { skipApi.skip(verificationId, VerificationType.PHONE_VERIFICATION.id) }
    }
}
