/*
 * Drives the geolocation screen by subscribing to the SDK's on-device geolocation bus and turning
 * each emitted fetching state into a view update. It also keeps the latest state so the continue
 * action knows what to publish. A fetched location is stored as a pending successful result,
 * passed to the repository and shown, then uploaded unless capture-only mode is on. onCreate must
 * run before onStart, because it loads the location fetcher that onStart checks. onDestroy stops
 * location updates and disposes every subscription.
 */
package com.telrofen.welcome_sdk.ui.geolocation

import io.reactivex.disposables.CompositeDisposable as DisposableBag
import timber.log.Timber as Logger
import io.reactivex.android.schedulers.AndroidSchedulers as MainThreadScheduler
import io.reactivex.schedulers.Schedulers as SchedulerHolder
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.exceptions.GeolocationUnavailableException
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.GeolocationResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter

class GeolocationPresenter(private val repository: IncodeWelcomeRepository,
                           private val view: GeolocationContract.View) : BaseModulePresenter(view),
        GeolocationContract.Presenter {

    /**
     * Holds the bus subscription and every upload so that onDestroy can cancel them together.
     */
    private val disposables = DisposableBag()
    private var locationFetcher: LocationFetcher? = null
    /**
     * Starts as FETCHING, so calling continue before any emission re-checks permissions and asks
     * for the location again.
     */
    private var fetchingState: OnDeviceGeolocationResult.FetchingState = OnDeviceGeolocationResult.FetchingState.FETCHING
    private val geolocationManager = IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent.geolocationManager
    /**
     * Set only on a FETCHED emission, and onContinue reads it only in the FETCHED state, which
     * handleResult sets in the same step.
     */
    private lateinit var pendingResult: GeolocationResult

    private fun sendCurrentLocation(currentAddress: String) = repository.setCurrentLocation(currentAddress)

    override fun getUserLocation() {
        geolocationManager.getUserLocation()
    }

    private fun uploadCurrentLocation(it: OnDeviceGeolocationResult) {
        // The response's location field reaches the view on the main thread. Upload errors are
        // only logged and leave the state FETCHED, so continue still publishes the pending result.
        disposables.add(repository.sendGeolocation(
                it.latitude,
                it.longitude,
                it.countryName,
                it.countryCode,
                it.adminArea,
                it.subAdminArea,
                it.locality,
                it.subLocality,
                it.thoroughfare,
                it.subThoroughfare,
                it.postalCode)
                .map { it.location }
                .subscribeOn(SchedulerHolder.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(view::onServerResponse, { Logger.e(it) }))
    }

    private fun handleResult(result: OnDeviceGeolocationResult) {
        // The state is saved before branching so that onContinue follows the latest emission,
        // including NO_NETWORK, where continue does nothing.
        fetchingState = result.state
        when (fetchingState) {
            OnDeviceGeolocationResult.FetchingState.FETCHING ->
                view.showWaitingForLocation()

            OnDeviceGeolocationResult.FetchingState.FETCHED -> {
                pendingResult = GeolocationResult(ResultCode.SUCCESS, mAddress = result.address, mLatitude = result.latitude, mLongitude = result.longitude)

                // A null current location skips both the repository call and the display, but the
                // pending result is still built from the address and coordinates.
                result.currentLocation?.let {
                    sendCurrentLocation(it)
                    view.showCurrentLocation(it)
                }

                // In capture-only mode the location is kept locally and not uploaded
                if (IncodeWelcome.getInstance().isCaptureOnlyMode) {
                    // With no readable location, capture-only mode shows unavailable, yet the
                    // state stays FETCHED and continue still publishes the pending result.
                    if (result.currentLocation.isNullOrBlank())
                        view.showLocationUnavailable()
                } else {
                    uploadCurrentLocation(result)
                }

            }
            OnDeviceGeolocationResult.FetchingState.UNAVAILABLE ->
                view.showLocationUnavailable()

            OnDeviceGeolocationResult.FetchingState.NO_NETWORK ->
                view.showNoNetworkMessage()
        }
    }

    override fun onCreate() {

        locationFetcher = IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent.iLocationFetcher
        // Without a fetcher the screen is marked unavailable at once, and onStart then skips the
        // permission check entirely.
        if (locationFetcher == null) {
            fetchingState = OnDeviceGeolocationResult.FetchingState.UNAVAILABLE
            view.showLocationUnavailable()
        }

        // Subscription work starts on the IO scheduler, but every handler runs on the main thread
        // because it updates the view.
        disposables.add(IncodeWelcome.getInstance().onDeviceGeolocationResultBus
                .subscribeOn(SchedulerHolder.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe({
                    handleResult(it)
                }, {
                    // Other errors mark the location unavailable, as the stream emits nothing more
                    // once it has errored.
                    if (it.isNoConnectivityException()) {
                        // A connectivity error shows the message but leaves fetchingState
                        // unchanged, so continue acts on whatever state came before.
                        view.showNoNetworkMessage()
                    } else {
                        Logger.e(it)
                        fetchingState = OnDeviceGeolocationResult.FetchingState.UNAVAILABLE
                        view.showLocationUnavailable()
                    }
                }))
    }

    override fun onStart() {
        if (locationFetcher != null) {
            if (view.checkLocationPermissions()) {
                this.onPermissionsGranted()
            } else {
                view.showLocationDisabled()
            }
        }
    }

    override fun onPermissionsGranted() {
        getUserLocation()
    }

    override fun onContinue() {
        when (fetchingState) {
            OnDeviceGeolocationResult.FetchingState.FETCHING ->
                if (view.checkLocationPermissions()) {
                    this.onPermissionsGranted()
                } else {
                    view.requestPermissions()
                }
            OnDeviceGeolocationResult.FetchingState.FETCHED -> publishResult(pendingResult)
            // An unavailable location still publishes SUCCESS, carrying a
            // GeolocationUnavailableException instead of an address or coordinates.
            OnDeviceGeolocationResult.FetchingState.UNAVAILABLE -> publishResult(GeolocationResult(ResultCode.SUCCESS, mException = GeolocationUnavailableException()))
            OnDeviceGeolocationResult.FetchingState.NO_NETWORK -> return
        }
    }

    override fun onDestroy() {
        // The fetcher is null when onCreate found none, so there are no updates to stop.
        locationFetcher?.stopAllLocationUpdates()
        disposables.dispose()
    }

    /**
     * Sends results to the SDK's geolocation bus through the base presenter's publishResult
     * overload.
     */
    override fun publishResult(result: GeolocationResult) = publishResult(IncodeWelcome.getInstance().geolocationBus, result)
}
