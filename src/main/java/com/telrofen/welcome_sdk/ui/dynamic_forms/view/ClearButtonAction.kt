package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.ui.focus.FocusManager as d_2
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.FormsCountrySelectorViewModel
import androidx.compose.ui.focus.FocusManager as f_2

private class ClearButtonAction(
    private val viewModel: FormsCountrySelectorViewModel,
    private val focusTarget: f_2,
) : () -> Unit {
    /**
     * Clears through the view model first, then clears the focus (the focus manager's focus leaves the field).
     */
    override fun invoke() {
        viewModel.onClearButtonClicked()
        (focusTarget as d_2).clearFocus()
    }
}
