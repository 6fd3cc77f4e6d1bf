package com.telrofen.welcome_sdk.ui

import android.content.Context

/**
 * Base interface for module Views
 */
interface BaseView {

    /**
     * Context
     */
    val context: Context
    /**
     * Screen density
     */
    val screenDensity: Float
    /**
     * screen width
     */
    val screenWidth: Int
    /**
     * screen height
     */
    val screenHeight: Int

    /**
     * Shows a no network message
     */
    fun showNoNetworkMessage()

    /**
     * Shows a no network message
     *
     * @param retryCallback  optional callback for a retry action, or null if there is none
     */
    fun showNoNetworkMessage(
        retryCallback: (() -> Unit)? = null
    )

    /**
     * Closes the screen
     */
    fun closeScreen()

}
