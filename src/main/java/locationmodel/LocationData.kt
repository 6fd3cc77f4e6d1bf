package locationmodel

import android.location.Location

/**
 * A location fix as the SDK sends it: [accuracyType] is the accuracy the SDK asked for, [accuracy]
 * the fix's own radius in metres when it has one.
 */
data class LocationData(
    val latitude: Double,
    val longitude: Double,
    val providerName: String,
    val accuracyType: String,
    val timestamp: Long,
    val accuracy: Float? = null,
)

object LocationDataFactory {
    fun create(location: Location, providerName: String, accuracy: String, timestamp: Long) =
        LocationData(
            location.latitude, location.longitude, providerName, accuracy, timestamp,
            location.accuracy.takeIf { location.hasAccuracy() }
        )
}

/**
 * A location the user did not let the device find, such as a skipped location step.
 */
fun createLocationData(latitude: Double, longitude: Double, timestamp: Long) =
    LocationData(latitude, longitude, "none", "none", timestamp)
