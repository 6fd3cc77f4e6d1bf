/*
 * Keeps one CountryUiState together with its selection callback; the composable invoke renders
 * OptionItem with exactly those two values.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.runtime.Composable
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState.CountryUiState

private class OptionItemContent(
    private val state: CountryUiState,
    private val onSelect: (CountryUiState) -> Unit,
) {
    @Composable
    fun invoke() = OptionItem(state, onSelect)
}
