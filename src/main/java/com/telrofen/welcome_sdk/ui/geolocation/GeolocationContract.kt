/*
 * Splits the geolocation screen into a view that shows each location state and handles
 * permissions, and a presenter driven by the screen's lifecycle, the granted permissions and the
 * user's continue.
 */
package com.telrofen.welcome_sdk.ui.geolocation

import com.telrofen.welcome_sdk.results.GeolocationResult
import com.telrofen.welcome_sdk.ui.BaseView

interface GeolocationContract {

    interface View : BaseView {
        fun onServerResponse(location: String)
        fun showWaitingForLocation()
        fun showCurrentLocation(location: String)
        fun showLocationUnavailable()
        fun showLocationDisabled()
        fun checkLocationPermissions(): Boolean
        fun requestPermissions()
    }

    interface Presenter {
        fun onCreate()
        fun onStart()
        fun getUserLocation()
        fun onPermissionsGranted()
        fun onContinue()
        fun onDestroy()
        fun publishResult(result: GeolocationResult)
    }
}
