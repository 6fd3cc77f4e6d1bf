/*
 * A date-selected callback that ignores its millis argument, including null.
 */
package com.telrofen.welcome_sdk.ui.theme

internal object PreviewOnDateSelected : Function1<Long?, Unit> {
    override fun invoke(dateMillis: Long?) {}
}
