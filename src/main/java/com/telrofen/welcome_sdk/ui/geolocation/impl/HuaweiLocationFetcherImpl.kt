/*
 * The same one-shot flow as the Google fetcher, on Huawei Mobile Services: cancel any earlier
 * request, ask for high-accuracy updates every second on the main looper, and remove the callback
 * on the first result before handing its location on.
 */
package com.telrofen.welcome_sdk.ui.geolocation.impl

import android.annotation.SuppressLint
import android.app.Application
import android.location.Location
import android.os.Looper
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher

/**
 * Gets the location from Huawei Mobile Services' fused location provider.
 */
class HuaweiLocationFetcherImpl(application: Application) : LocationFetcher {

    private val client = LocationServices.getFusedLocationProviderClient(application)
    private var callback: LocationCallback? = null

    @SuppressLint("MissingPermission")
    override fun fetchLocation(onLocation: (Location?) -> Unit) {
        // Only one request is outstanding at a time; an earlier caller still waiting is dropped
        // without an answer.
        stopAllLocationUpdates()
        val request = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(UPDATE_INTERVAL_MS)
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // Removed before delivering, so later updates do not call onLocation again.
                stopAllLocationUpdates()
                onLocation(result.lastLocation)
            }
        }
        callback = locationCallback
        try {
            client.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
        } catch (e: SecurityException) {
            // Cleared because the request never registered, then the missing location is reported
            // as null.
            callback = null
            onLocation(null)
        }
    }

    override fun stopAllLocationUpdates() {
        callback?.let { client.removeLocationUpdates(it) }
        callback = null
    }

    private companion object {
        const val UPDATE_INTERVAL_MS = 1000L
    }
}
