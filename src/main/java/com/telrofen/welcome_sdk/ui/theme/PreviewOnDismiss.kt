/*
 * A dismiss callback whose invoke does nothing.
 */
package com.telrofen.welcome_sdk.ui.theme

internal object PreviewOnDismiss : Function0<Unit> {
    override fun invoke() {}
}
