package locationmodel

import android.location.Location

/**
 * A location fix as the SDK sends it.
 */
data class LocationData(
    val latitude: Double,
    val longitude: Double,
    val providerName: String,
    val accuracy: String,
    val timestamp: Long,
)

object LocationDataFactory {
    fun create(location: Location, providerName: String, accuracy: String, timestamp: Long) =
        LocationData(location.latitude, location.longitude, providerName, accuracy, timestamp)
}
