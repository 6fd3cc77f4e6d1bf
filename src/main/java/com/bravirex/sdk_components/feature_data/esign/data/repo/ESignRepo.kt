/*
 * Fronts the two e-sign APIs, running each on dispatcher.io() and filling in the verification id
 * from the prefetched session data. Callers pass only document ids and a name.
 */
package com.bravirex.sdk_components.feature_data.esign.data.repo

import android.app.Application
import com.bravirex.sdk_components.feature_data.esign.data.remote.ESignApi
import com.bravirex.sdk_components.feature_data.esign.data.remote.ESignDocumentsApi
import kotlinx.coroutines.withContext
import prefetch.SharedLock
import rj.DispatcherProvider

/**
 * The documents of the session's verification to sign, and their signing.
 */
class ESignRepo(
    private val application: Application,
    private val eSignApi: ESignApi,
    private val dispatcher: DispatcherProvider,
    private val eSignDocumentsApi: ESignDocumentsApi,
    private val prefetchDataHolder: SharedLock,
) {
    /**
     * A getter, so the id is read anew from SharedLock on each call and follows whatever session
     * it holds at that moment.
     */
    private val verificationId get() = prefetchDataHolder.prefetchedData().verificationId

    suspend fun documents() = withContext(dispatcher.io()) { eSignDocumentsApi.documents(verificationId) }

    suspend fun sign(documentIds: List<String>, fullName: String) = withContext(dispatcher.io()) {
        eSignApi.sign(verificationId, documentIds, fullName)
    }
}
