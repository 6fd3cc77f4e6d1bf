/*
 * Stand-in for Huawei Mobile Services' location kit (com.huawei.hms.location, not served), as far as
 * HuaweiLocationFetcherImpl calls it: the fused client hands the request on to the platform's LocationManager.
 */
package com.huawei.hms.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)
}

class FusedLocationProviderClient(context: Context) {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = HashMap<LocationCallback, LocationListener>()

    /**
     * This stub returns nothing, unlike the HMS client, which returns a Task<Void> for this call
     * and for removeLocationUpdates; here only the callback ever hears anything.
     */
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper) {
        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
        listeners[callback] = listener
        locationManager.requestLocationUpdates(request.provider, request.intervalMs, 0f, listener, looper)
    }

    fun removeLocationUpdates(callback: LocationCallback) {
        listeners.remove(callback)?.let { locationManager.removeUpdates(it) }
    }
}

class LocationRequest private constructor() {
    internal var provider = LocationManager.NETWORK_PROVIDER
    internal var intervalMs = 0L

    fun setPriority(priority: Int) = apply {
        provider = if (priority == PRIORITY_HIGH_ACCURACY) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER
    }

    fun setInterval(interval: Long) = apply { intervalMs = interval }

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100

        @JvmStatic
        fun create() = LocationRequest()
    }
}

abstract class LocationCallback {
    open fun onLocationResult(result: LocationResult) {}
}

class LocationResult private constructor(val locations: List<Location>) {
    val lastLocation: Location? get() = locations.lastOrNull()

    companion object {
        @JvmStatic
        fun create(locations: List<Location>) = LocationResult(locations)
    }
}
