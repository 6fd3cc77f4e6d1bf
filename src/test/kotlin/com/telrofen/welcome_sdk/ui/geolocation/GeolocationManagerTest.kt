/*
 * Starts the SDK, grants fine location, and switches on location and the GPS provider through
 * Robolectric's shadow LocationManager. GeolocationManager, built with HuaweiLocationFetcherImpl,
 * is then asked for the location, and a GPS fix is simulated. onDeviceGeolocationResultBus is
 * subscribed before the request, so it captures both states the manager publishes, with the fix's
 * coordinates on the second.
 */
package com.telrofen.welcome_sdk.ui.geolocation

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.startSdkAsHostApp
import com.telrofen.welcome_sdk.ui.geolocation.OnDeviceGeolocationResult.FetchingState
import com.telrofen.welcome_sdk.ui.geolocation.impl.HuaweiLocationFetcherImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The device's location, as its location services give it, is published with its coordinates. */
@RunWith(RobolectricTestRunner::class)
class GeolocationManagerTest {
    @Test
    fun publishesTheFetchedLocationsCoordinates() {
        val app = RuntimeEnvironment.getApplication()
        startSdkAsHostApp()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The shadow lets the test switch location services on and push a fix without a device.
        val locationManager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locationManager.setLocationEnabled(true)
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val results = IncodeWelcome.getInstance().onDeviceGeolocationResultBus.test()

        GeolocationManager(app, HuaweiLocationFetcherImpl(app)).getUserLocation()
        // The fix is simulated after getUserLocation, so it reaches whatever listener that call
        // registered.
        locationManager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 19.43
            longitude = -99.13
        })
        // Idling delivers the location callbacks posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        // This waits up to 5000 ms for two values, sleeping 10 ms between checks, in case the
        // result is published off the test thread.
        results.awaitCount(2, { TimeUnit.MILLISECONDS.sleep(10) }, 5000)
        assertEquals(listOf(FetchingState.FETCHING, FetchingState.FETCHED), results.values().map { it.state })
        // A delta of 0.0 means the coordinates must match the simulated fix exactly.
        assertEquals(19.43, results.values()[1].latitude, 0.0)
        assertEquals(-99.13, results.values()[1].longitude, 0.0)
    }
}
