/*
 * Turns one location request into results on the IncodeWelcome instance's bus: with no fetcher
 * just UNAVAILABLE, otherwise FETCHING followed by UNAVAILABLE, NO_NETWORK, or FETCHED with the
 * coordinates and the first address the reverse lookup found.
 */
package com.telrofen.welcome_sdk.ui.geolocation

import android.app.Application
import android.location.Geocoder
import android.location.Location
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ui.geolocation.OnDeviceGeolocationResult.FetchingState
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException

/**
 * Fetches the device's location, looks up its address and publishes each step on the SDK's
 * on-device geolocation bus.
 */
class GeolocationManager(private val application: Application, private val locationFetcher: LocationFetcher?) {

    private fun publish(result: OnDeviceGeolocationResult) =
        IncodeWelcome.getInstance().onDeviceGeolocationResultBus.onNext(result)

    fun getUserLocation() {
        // No fetcher means no location service to ask, so UNAVAILABLE is published alone, without
        // FETCHING.
        if (locationFetcher == null) {
            publish(OnDeviceGeolocationResult(FetchingState.UNAVAILABLE))
            return
        }
        publish(OnDeviceGeolocationResult(FetchingState.FETCHING))
        // A null location ends with UNAVAILABLE; otherwise the address lookup decides the final
        // state.
        locationFetcher.fetchLocation { location ->
            if (location == null) publish(OnDeviceGeolocationResult(FetchingState.UNAVAILABLE)) else publishAddress(location)
        }
    }

    private fun publishAddress(location: Location) {
        // The Geocoder call blocks, so it runs on the io scheduler and its results are published
        // from that thread.
        Single.fromCallable {
            if (Geocoder.isPresent()) {
                Geocoder(application).getFromLocation(location.latitude, location.longitude, 1).orEmpty()
            } else {
                // Without a Geocoder the coordinates still count as FETCHED, just with no address.
                emptyList()
            }
        }
            .subscribeOn(Schedulers.io())
            .subscribe({
                // An empty list leaves place null, so the address fields read null while latitude
                // and longitude are still set.
                publish(OnDeviceGeolocationResult(FetchingState.FETCHED, location.latitude, location.longitude, it.firstOrNull()))
            }, {
                // The Geocoder asks a server, so an I/O failure means no network.
                publish(OnDeviceGeolocationResult(if (it is IOException) FetchingState.NO_NETWORK else FetchingState.UNAVAILABLE))
            })
    }
}
