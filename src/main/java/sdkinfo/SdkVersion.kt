package sdkinfo

/**
 * The SDK's own version, as sent in the request headers and the signals.
 */
object SdkVersion {
    private const val VERSION_NAME = "3.37.0"

    fun versionName(): String = VERSION_NAME
}
