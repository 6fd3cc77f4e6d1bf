package location

/**
 * In-memory state of the location step of a running flow: whether its location went through.
 */
class LocationUpdateRuntimeRepo {
    @Volatile
    private var locationEnabled = false

    fun isLocationEnabled(): Boolean = locationEnabled

    fun setLocationEnabled(enabled: Boolean) {
        locationEnabled = enabled
    }
}
