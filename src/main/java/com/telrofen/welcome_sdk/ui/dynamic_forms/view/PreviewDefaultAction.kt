/*
 * A singleton no-op handler that accepts any FormsCountrySelectorUiState, ignores it, and returns
 * Unit.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState

private object PreviewDefaultAction : (FormsCountrySelectorUiState) -> Unit {
    override fun invoke(action: FormsCountrySelectorUiState) = Unit
}
