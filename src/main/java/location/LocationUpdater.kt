/*
 * Feeds coarse location fixes from the platform LocationManager to a LocationCallback. start picks
 * the best enabled provider, delivers any cached fix, then registers for updates with a 1000 ms
 * minimum interval and a 0.1 m minimum distance. Each fix becomes LocationData stamped with the
 * current wall-clock time. stop unregisters, then clears the manager and callback, so a new start
 * is needed afterwards.
 */
package location

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationManager

import androidx.core.location.LocationListenerCompat

import com.bravirex.sdk_components.feature.location.locationservice.LocationException

import java.lang.ref.WeakReference

import utils.LocationUtils

import locationmodel.LocationDataFactory

internal class LocationUpdater(private val application: Application) :
    LocationSource, LocationListenerCompat {

    /**
     * Held weakly, so this updater does not keep the callback alive; once the callback is
     * collected, fixes and errors are dropped silently.
     */
    private var callback: WeakReference<LocationCallback>? = null

    private var locationManager: LocationManager? = null

    override fun stop() {
        locationManager?.removeUpdates(this)
        reset()
    }

    override fun onLocationChanged(location: Location) {
        // The timestamp is the time of delivery, not the fix's own time, so a cached fix also gets
        // the current time.
        val currentTime = System.currentTimeMillis()

        val locationData = LocationDataFactory.create(
            location = location,
            providerName = LocationUtils.providerName(),
            accuracy = LocationUtils.accuracy(),
            timestamp = currentTime
        )
        callback?.get()?.onLocationChange(
            data = locationData
        )
    }

    override fun onProviderDisabled(provider: String) {
        callback?.get()?.onLocationFetchException(LocationException())
    }

    private fun reset() {
        locationManager = null
        callback?.clear()
    }

    override fun start(callback: LocationCallback) {
        startUpdates(callback)
    }

    @SuppressLint("MissingPermission")
    private fun startUpdates(callback: LocationCallback) {
        this.callback = WeakReference(callback)

        locationManager = application
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager

        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_COARSE

        // enabledOnly is true, so null means no enabled provider matches; the callback then gets a
        // LocationException and no updates are registered.
        val bestProviderName = locationManager?.getBestProvider(criteria, true)

        val provider: String
        if (bestProviderName != null) {
            provider = bestProviderName
        } else {
            callback.onLocationFetchException(
                exception = LocationException()
            )
            return
        }
        /**
         * @param lastLocation - try to get last location, in case we don't have actual location data yet
         */
        val lastLocation = locationManager!!.getLastKnownLocation(provider)
        // A cached fix is delivered at once, so the callback may get a stale location before the
        // first live update; one that ends the search leaves nothing to ask for.
        lastLocation?.let { onLocationChanged(it) }
        locationManager?.requestLocationUpdates(provider, 1000, 0.1f, this)
    }
}
