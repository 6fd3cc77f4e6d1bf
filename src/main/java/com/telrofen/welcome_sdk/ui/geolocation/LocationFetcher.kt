package com.telrofen.welcome_sdk.ui.geolocation

import android.location.Location

/**
 * Gets the device's location from the location services the device has.
 */
interface LocationFetcher {

    /**
     * Asks for the current location; [onLocation] gets it once, or null when it can't be had.
     */
    fun fetchLocation(onLocation: (Location?) -> Unit)

    fun stopAllLocationUpdates()
}
