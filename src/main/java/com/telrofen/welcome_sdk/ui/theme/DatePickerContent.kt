/*
 * A composable wrapper that shows the date picker dialog and passes the dismiss and date-selected
 * callbacks through unchanged.
 */
package com.telrofen.welcome_sdk.ui.theme

import androidx.compose.runtime.Composable

internal class DatePickerContent(
    private val onDismiss: () -> Unit,
    private val onDateSelected: (Long?) -> Unit
) {
    @Composable
    fun invoke() {
        IncodeDialogDatePicker(onDismiss = onDismiss, onDateSelected = onDateSelected)
    }
}
