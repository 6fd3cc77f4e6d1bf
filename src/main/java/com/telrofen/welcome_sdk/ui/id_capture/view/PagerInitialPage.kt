/*
 * Holds a fixed page number and returns it on every call.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

internal class PagerInitialPage(private val initialPage: Int) : () -> Int {
    override fun invoke(): Int = initialPage
}
