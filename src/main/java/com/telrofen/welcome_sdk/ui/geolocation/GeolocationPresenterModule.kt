/*
 * Supplies the geolocation view it was constructed with to callers.
 */
package com.telrofen.welcome_sdk.ui.geolocation

class GeolocationPresenterModule(val mView: GeolocationContract.View) {

    fun provideGeolocationView() = mView
}
