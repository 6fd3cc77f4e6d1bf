/*
 * Reports whether the picker has a selected date: false while selectedDateMillis is null, true
 * otherwise.
 */
package com.telrofen.welcome_sdk.ui.theme

import androidx.compose.material3.DatePickerState

private class ConfirmEnabledCheck(
    private val datePickerState: DatePickerState
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return datePickerState.selectedDateMillis !== null
    }
}
