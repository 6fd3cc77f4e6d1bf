/*
 * Switches to dispatcher.io() and passes the caller's verification id and file path to
 * ESignSignatureUploadApi, tagged E_SIGN_SIGNATURE.
 */
package com.bravirex.sdk_components.feature_data.esign.data.repo

import com.bravirex.sdk_components.common.models.api.request.MediaType
import com.bravirex.sdk_components.feature_data.esign.data.remote.ESignSignatureUploadApi
import kotlinx.coroutines.withContext
import rj.DispatcherProvider

/**
 * Uploads the image of a signature drawn on the screen.
 */
class ESignSignatureTouchSignUploadRepoImpl(
    private val dispatcher: DispatcherProvider,
    private val eSignSignatureUploadApi: ESignSignatureUploadApi,
) {
    /**
     * Here the verification id comes from the caller, not from SharedLock.
     */
    suspend fun upload(verificationId: String, path: String) = withContext(dispatcher.io()) {
        eSignSignatureUploadApi.upload(verificationId, MediaType.E_SIGN_SIGNATURE, path)
    }
}
