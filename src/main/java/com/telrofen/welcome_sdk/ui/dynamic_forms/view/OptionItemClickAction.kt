/*
 * Binds one CountryUiState to the onSelect callback, so calling this no-argument function passes
 * that stored state.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState.CountryUiState

private class OptionItemClickAction(
    private val onSelect: (CountryUiState) -> Unit,
    private val state: CountryUiState,
) : () -> Unit {
    override fun invoke() = onSelect(state)
}
