package com.telrofen.welcome_sdk.ui.dynamic_forms.state

import com.telrofen.welcome_sdk.modules.DynamicForms.InputType

/**
 * A country (or nationality) question: all countries, those whose name holds the typed text, the text typed
 * and the country picked (its answer).
 */
data class FormsCountrySelectorUiState(
    override val id: String,
    override val questionText: String,
    override val formInputType: InputType,
    val countries: List<CountryUiState>,
    val getDisplayedOptions: List<CountryUiState> = countries,
    val selectedItem: CountryUiState? = null,
    val textFieldValue: String = "",
    val isDropdownOpen: Boolean = false
) : FormsScreenUiState<FormsCountrySelectorUiState.CountryUiState> {

    val allOptions: List<CountryUiState> get() = countries

    override val answer: CountryUiState? get() = selectedItem

    data class CountryUiState(val name: String, val code: String, val flagEmoji: String)
}
