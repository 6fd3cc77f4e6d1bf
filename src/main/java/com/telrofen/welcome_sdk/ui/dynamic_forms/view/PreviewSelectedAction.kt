/*
 * A singleton callback that takes a FormsCountrySelectorUiState and does nothing with it.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState

private object PreviewSelectedAction : (FormsCountrySelectorUiState) -> Unit {
    override fun invoke(action: FormsCountrySelectorUiState) = Unit
}
