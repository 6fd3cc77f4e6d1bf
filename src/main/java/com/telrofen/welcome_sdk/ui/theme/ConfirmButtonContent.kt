/*
 * Draws the date dialog's primary OK button. The button is enabled from a shared state value and
 * reports the picker's selection when tapped.
 */
package com.telrofen.welcome_sdk.ui.theme

import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember

import resources.StringResources

import state.ValueState

import strings.StringLoader

internal class ConfirmButtonContent(
    private val datePickerState: DatePickerState,
    private val confirmEnabled: ValueState,
    private val onDateSelected: (Long?) -> Unit
) {
    @Composable
    fun invoke() {
        // The enabled cast requires confirmEnabled to hold a Boolean. The remembered click lambda
        // is reused until the callback or picker state changes.
        IncodeDialogButtonPrimary(
            text = StringLoader.getString(currentComposer, StringResources.onboard_sdk_ok),
            enabled = confirmEnabled.value as Boolean,
            onClick = remember(onDateSelected, datePickerState) {
                {
                    // The lambda reads the selection at click time, so it passes the latest
                    // millis, or null if no date is picked.
                    onDateSelected(datePickerState.selectedDateMillis)
                }
            }
        )
    }
}
