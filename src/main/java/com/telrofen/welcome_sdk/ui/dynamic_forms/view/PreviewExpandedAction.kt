/*
 * A singleton handler whose invoke discards the given FormsCountrySelectorUiState and only returns
 * Unit.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState

private object PreviewExpandedAction : (FormsCountrySelectorUiState) -> Unit {
    override fun invoke(action: FormsCountrySelectorUiState) = Unit
}
