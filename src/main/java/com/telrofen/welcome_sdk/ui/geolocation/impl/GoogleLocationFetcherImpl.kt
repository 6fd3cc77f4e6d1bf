/*
 * Gets one location per call: fetchLocation cancels any earlier request, registers a callback for
 * high-accuracy updates on the main looper, and the first result removes that callback and goes to
 * onLocation. The callback field is the state both methods share.
 */
package com.telrofen.welcome_sdk.ui.geolocation.impl

import android.annotation.SuppressLint
import android.app.Application
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher

/**
 * Gets the location from Google Play services' fused location provider.
 */
class GoogleLocationFetcherImpl(application: Application) : LocationFetcher {

    private val client = LocationServices.getFusedLocationProviderClient(application)
    private var callback: LocationCallback? = null

    @SuppressLint("MissingPermission")
    override fun fetchLocation(onLocation: (Location?) -> Unit) {
        // A new call drops the previous callback, so an earlier caller still waiting never hears
        // back.
        stopAllLocationUpdates()
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, UPDATE_INTERVAL_MS).build()
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // Removing the callback first keeps this one-shot despite the one-second interval.
                stopAllLocationUpdates()
                // lastLocation can be null, and callers then get null.
                onLocation(result.lastLocation)
            }
        }
        callback = locationCallback
        // A failed request is reported as a null location.
        client.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
            .addOnFailureListener { onLocation(null) }
    }

    override fun stopAllLocationUpdates() {
        callback?.let { client.removeLocationUpdates(it) }
        callback = null
    }

    private companion object {
        const val UPDATE_INTERVAL_MS = 1000L
    }
}
