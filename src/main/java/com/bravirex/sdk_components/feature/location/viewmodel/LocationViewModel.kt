/*
 * Finds a GPS fix accurate enough for a given radius within a time limit, uploads it, and exposes
 * permission and upload progress as StateFlows. startSearch starts location updates with the view
 * model itself as callback and starts a countdown. Each fix goes through onLocationChange to
 * handleLocation, which stops the search and uploads once accuracy is within distanceThreshold. If
 * the timer fires first, the state becomes TimedOut and the search stops. The upload runs in
 * viewModelScope, moving the state from Uploading to Uploaded or Error and updating the runtime
 * location flag to match; onCleared stops both updates and timer.
 */
package com.bravirex.sdk_components.feature.location.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.startup.ModuleHolder
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceFlowData
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.feature_data.location.domain.repo.LocationUploadRepository
import rj.DispatcherProvider
import locationmodel.LocationData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import location.LocationCallback
import location.LocationSource
import mappers.toRequestBody
import location.LocationUpdateRuntimeRepo as LocationRuntimeRepo
import timer.Timer
import timer.TimerCallback
import timer.TimerImpl
import timer.TimerMetadata
import utils.LocationUtils

internal class LocationViewModel(
    private val locationUploadRepository: LocationUploadRepository,
    private val dispatcher: DispatcherProvider,
    private val locationRuntimeRepo: LocationRuntimeRepo,
    private val locationService: LocationSource,
) : ViewModel(), TimerCallback, LocationCallback {

    /**
     * Stays Unknown until the UI reports a result through setPermissionState.
     */
    private val permissionStateFlow =
        MutableStateFlow<PermissionState>(PermissionState.Unknown)
    val permissionState: StateFlow<PermissionState> get() = permissionStateFlow

    private val verificationStateFlow =
        MutableStateFlow<LocationState>(LocationState.Idle)
    val verificationState: StateFlow<LocationState> get() = verificationStateFlow

    /**
     * Null whenever no countdown is running; cancelTimer clears it.
     */
    private var timer: Timer? = null

    /**
     * Stored by startLocationUpdates and read on every fix; before any search it is 0, so only a
     * fix with accuracy at or below 0 would pass.
     */
    private var distanceThreshold: Float = 0f

    /**
     * Idle on search start and reset, Uploading while the request runs, then Uploaded or Error;
     * TimedOut when the countdown ends first.
     */
    sealed class LocationState {
        object Idle : LocationState()
        object Uploading : LocationState()
        object Uploaded : LocationState()
        data class Error(val error: VerificationError) : LocationState()
        object TimedOut : LocationState()
    }

    sealed class PermissionState {
        object Unknown : PermissionState()
        data class Granted(val permission: String? = null) : PermissionState()
        data class Deny(val permission: String? = null) : PermissionState()
        data class NeverAskAgain(val permission: String? = null) : PermissionState()
    }

    /**
     * Location updates begin before the timer, and both are stopped together by stopSearch.
     */
    fun startSearch(timerMetadata: TimerMetadata, distanceThreshold: Float) {
        startLocationUpdates(this, distanceThreshold)
        startTimer(timerMetadata)
    }

    fun handleLocation(locationDataFromGPS: LocationData, radius: Float) {
        // Example: accuracy 20 with radius 50 stops updates and timer, then uploads; accuracy 80
        // is ignored and the search continues.
        if (isWithinRadius(locationDataFromGPS, radius)) {
            stopSearch()
            // Fixes found during the search are always sent as non-final; submit lets the caller
            // choose.
            uploadLocation(locationDataFromGPS, isFinal = false)
        }
    }

    fun setPermissionState(newState: PermissionState) {
        // Both state setters write only through LocationUtils.update.
        LocationUtils.update(permissionStateFlow, newState)
    }

    fun setLocationState(state: LocationState) {
        LocationUtils.update(verificationStateFlow, state)
    }

    fun isPermissionUnknown(): Boolean = permissionState.value == PermissionState.Unknown

    fun stopSearch() {
        stopLocationUpdates()
        cancelTimer()
    }

    fun uploadLocation(
        locationData: LocationData,
        isFinal: Boolean,
    ) {
        // Set synchronously before the coroutine starts, so observers see Uploading before any
        // response arrives.
        setLocationState(LocationState.Uploading)
        // Tied to viewModelScope, so an upload still in flight is cancelled when the view model is
        // cleared.
        viewModelScope.launch(dispatcher.default()) {
            val request = locationData.toRequestBody()
            val response = locationUploadRepository.upload(request, isFinal)
            // A null error means the upload succeeded.
            val nextState = when (val error = response.error) {
                null -> {
                    // The runtime location flag follows the upload result: true on success, false
                    // on any error. The start screen reads the sent location and does not search again.
                    setLocationEnabled(true)
                    // Hands the uploaded fix to the navigation router so later screens can read
                    // it.
                    ModuleHolder.toolsModule.navigationRouter().setLocationData(locationData)
                    LocationState.Uploaded
                }
                else -> {
                    setLocationEnabled(false)
                    LocationState.Error(
                        error = error,
                    )
                }
            }
            setLocationState(nextState)
        }
    }

    fun reset() {
        setLocationState(LocationState.Idle)
    }

    fun submit(locationData: LocationData, isFinal: Boolean) {
        uploadLocation(locationData, isFinal)
    }

    fun isWithinRadius(locationDataFromGPS: LocationData, radius: Float): Boolean {
        val distance = locationDataFromGPS.accuracy
        // A fix without an accuracy never counts. The bound is inclusive: accuracy 50 with radius
        // 50 returns true.
        return distance != null && distance <= radius
    }

    fun isLocationEnabled(): Boolean = locationRuntimeRepo.isLocationEnabled()

    fun setLocationEnabled(enabled: Boolean) {
        locationRuntimeRepo.setLocationEnabled(enabled)
    }

    fun startLocationUpdates(callback: LocationCallback, radius: Float) {
        // Each new search resets the state to Idle, clearing an earlier Error or TimedOut.
        setLocationState(LocationState.Idle)
        distanceThreshold = radius
        locationService.start(callback)
    }

    fun stopLocationUpdates() = locationService.stop()

    fun startTimer(timerMetadata: TimerMetadata) {
        // Both durations pass through LocationUtils.normalizeMillis before reaching TimerImpl.
        timer = createTimer(
            timeInMilliSeconds = LocationUtils.normalizeMillis(timerMetadata.millisInFuture),
            countDownInterval = LocationUtils.normalizeMillis(timerMetadata.countDownInterval),
            callback = this,
        )
        timer?.start()
    }

    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    override fun onLocationChange(locationData: LocationData) =
        handleLocation(locationData, distanceThreshold)

    /**
     * Fetch errors and ticks are ignored; only the timeout ends a search that found no fix.
     */
    override fun onLocationFetchException(exception: Exception) = Unit

    override fun onTick(millisUntilFinished: Long) = Unit

    override fun onTimeout() {
        // The state is set before the search stops, so observers see TimedOut even though no fix
        // was uploaded.
        setLocationState(LocationState.TimedOut)
        stopSearch()
    }

    fun createTimer(
        timeInMilliSeconds: Long,
        countDownInterval: Long,
        callback: TimerCallback,
    ): Timer = TimerImpl(
        overallTimeMilliSeconds = timeInMilliSeconds,
        intervalTimeMilliSeconds = countDownInterval,
        timerCallback = callback,
    )

    /**
     * Float.MIN_VALUE is the smallest positive float, while Int.MIN_VALUE is the most negative
     * int.
     */
    fun createDefaultFlowData(): LocationIntelligenceFlowData =
        LocationIntelligenceFlowData(
            shouldProceed = false,
            fromLatitude = Float.MIN_VALUE,
            fromLongitude = Int.MIN_VALUE,
        )

    fun getIoDispatcher(): CoroutineDispatcher = dispatcher.io()

    override fun onCleared() {
        // Stops location updates and the timer so neither calls back into a cleared view model.
        stopSearch()
        super.onCleared()
    }
}
