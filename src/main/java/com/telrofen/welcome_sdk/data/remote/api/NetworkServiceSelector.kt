/*
 * Returns the NetworkService from NetworkServiceProvider. Both init and the accessor set
 * counterOut from counterIn and throw on an even sum. Starting at 0, these sums are 3 and 15, so
 * neither throws.
 */
package com.telrofen.welcome_sdk.data.remote.api

internal object NetworkServiceSelector {
    private var counterIn = 0
    private var counterOut = 1

    init {
        val i = counterIn + 3
        counterOut = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun CameraFacing(): NetworkService {
        val i = counterIn + 15
        counterOut = i % 128
        if (i % 2 == 0) {
            NetworkServiceProvider.CameraFacing()
            throw NullPointerException()
        }
        return NetworkServiceProvider.CameraFacing()
    }
}
