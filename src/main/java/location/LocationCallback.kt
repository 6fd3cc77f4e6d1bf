package location

import locationmodel.LocationData

/**
 * Listener given to LocationSource.start. It receives location fixes or fetch failures.
 */
interface LocationCallback {
    /**
     *  provides real location data
     */
    fun onLocationChange(data: LocationData)

    /**
     *  notifies about location fetching [exception]
     */
    fun onLocationFetchException(exception: Exception)
}
