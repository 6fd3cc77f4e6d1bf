package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.ui.focus.d_2
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.FormsCountrySelectorViewModel
import i1.f_2

private class ClearButtonAction(
    private val viewModel: FormsCountrySelectorViewModel,
    private val focusTarget: f_2,
) : () -> Unit {
    /**
     * Clears through the view model first, then calls c on focusTarget, which must be a d_2, or
     * the cast throws ClassCastException.
     */
    override fun invoke() {
        viewModel.onClearButtonClicked()
        (focusTarget as d_2).c(8, true, true)
    }
}
