/*
 * Adds the verification id from SharedLock to each location and sends it through LocationUploadApi
 * on dispatcher.io().
 */
package com.bravirex.sdk_components.feature_data.location.domain.repo

import com.bravirex.sdk_components.feature_data.location.data.remote.LocationUploadApi
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import prefetch.SharedLock
import rj.DispatcherProvider

/**
 * Sends device locations for the session's verification.
 */
class LocationUploadRepository(
    private val locationUploadApi: LocationUploadApi,
    private val prefetchDataHolder: SharedLock,
    private val dispatcher: DispatcherProvider,
) {
    suspend fun upload(request: JsonObject, isFinal: Boolean) = withContext(dispatcher.io()) {
        // The id is read from the prefetched data on each call, not cached.
        locationUploadApi.upload(prefetchDataHolder.prefetchedData().verificationId, request, isFinal)
    }
}
