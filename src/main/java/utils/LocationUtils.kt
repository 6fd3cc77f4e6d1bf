package utils

/**
 * How the SDK asks for the device location.
 */
object LocationUtils {
    private const val PROVIDER_NAME = "android"
    private const val ACCURACY = "coarse"

    fun providerName(): String = PROVIDER_NAME

    fun accuracy(): String = ACCURACY
}
