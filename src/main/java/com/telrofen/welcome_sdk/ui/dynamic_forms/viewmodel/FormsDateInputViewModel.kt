/*
 * Drives a date field by copying one state object on each UI event: the text click shows the
 * picker, and dismissing or confirming hides it.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel

import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsDateInputUiState
import java.util.Date

internal class FormsDateInputViewModel(
    initialState: FormsDateInputUiState
): BaseFormsViewModel<FormsDateInputUiState>(initialState) {

    fun onDateTextClicked() {
        _state.value = _state.value.copy(
            isPickerVisible = true
        )
    }

    fun onDatePickerDismiss() {
        _state.value = _state.value.copy(
            isPickerVisible = false
        )
    }

    fun onDatePickerOkButtonClicked(selectedDateMillis: Long?) {
        // A null value keeps the previous selectedDate, but the picker still closes below either
        // way.
        if (selectedDateMillis != null) {
            _state.value = _state.value.copy(
                selectedDate = Date(selectedDateMillis)
            )
        }

        _state.value = _state.value.copy(
            isPickerVisible = false
        )
    }
}
