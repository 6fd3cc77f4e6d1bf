/*
 * Runs the selfie upload for the given verification id and file path on dispatcher.io() through
 * SelfieUploadApi, returning its result unchanged.
 */
package com.bravirex.sdk_components.feature_data.selfie.data.repo

import kotlinx.coroutines.withContext
import rj.DispatcherProvider
import upload.SelfieUploadApi

class SelfieRepo(
    private val dispatcher: DispatcherProvider,
    private val selfieApi: SelfieUploadApi,
) {
    suspend fun upload(verificationId: String, path: String) = withContext(dispatcher.io()) {
        selfieApi.uploadSelfie(verificationId, path)
    }
}
