package com.telrofen.welcome_sdk.ui.geolocation

import android.location.Address

/**
 * What the device found out about its location: the fetch's [state], the coordinates and, when
 * the Geocoder found one, the address at them.
 */
class OnDeviceGeolocationResult(
    val state: FetchingState,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    private val place: Address? = null
) {

    enum class FetchingState { FETCHING, FETCHED, UNAVAILABLE, NO_NETWORK }

    val address: String? get() = place?.getAddressLine(0)
    val currentLocation: String? get() = address
    val countryName: String? get() = place?.countryName
    val countryCode: String? get() = place?.countryCode
    val adminArea: String? get() = place?.adminArea
    val subAdminArea: String? get() = place?.subAdminArea
    val locality: String? get() = place?.locality
    val subLocality: String? get() = place?.subLocality
    val thoroughfare: String? get() = place?.thoroughfare
    val subThoroughfare: String? get() = place?.subThoroughfare
    val postalCode: String? get() = place?.postalCode
}
