/*
 * Keeps the country picker's UI state and replaces it with a modified copy on each user event.
 * Typing filters the full option list. Picking or clearing sets both the selection and the field
 * text and closes the dropdown. Focus changes open or close the dropdown only after a 300 ms
 * delay.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel

import androidx.lifecycle.viewModelScope
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class FormsCountrySelectorViewModel(
    initialState: FormsCountrySelectorUiState
) : BaseFormsViewModel<FormsCountrySelectorUiState>(initialState) {

    fun onItemSelected(country: FormsCountrySelectorUiState.CountryUiState) {
        _state.value = _state.value.copy(
            selectedItem = country,
            textFieldValue = country.name,
            isDropdownOpen = false
        )
    }

    override fun onTextChanged(value: String) {
        // Matching ignores case and position, so "ger" or "GER" both keep an option named
        // "Germany", and an empty value keeps every option.
        val filteredList = _state.value.allOptions.filter {
            it.name.lowercase().contains(value.lowercase())
        }

        _state.value = _state.value.copy(
            textFieldValue = value,
            getDisplayedOptions = filteredList
        )
    }

    fun onClearButtonClicked() {
        _state.value = _state.value.copy(
            selectedItem = null,
            textFieldValue = "",
            isDropdownOpen = false
        )
    }

    fun onTextFieldFocusChanged(isTextFieldFocused: Boolean) {
        // the dropdown follows the focus state only after a short delay
        viewModelScope.launch {
            delay(300L)

            _state.value = _state.value.copy(
                isDropdownOpen = isTextFieldFocused
            )
        }
    }
}
