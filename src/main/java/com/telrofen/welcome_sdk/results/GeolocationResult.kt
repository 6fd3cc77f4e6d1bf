package com.telrofen.welcome_sdk.results

/**
 * The device's location: the address found for it and its coordinates. When the location is
 * unavailable, [mException] tells why; it is also the result's error.
 */
class GeolocationResult @JvmOverloads constructor(
    resultCode: ResultCode,
    val mAddress: String? = null,
    val mLatitude: Double? = null,
    val mLongitude: Double? = null,
    val mException: Throwable? = null
) : BaseResult(resultCode, mException)
