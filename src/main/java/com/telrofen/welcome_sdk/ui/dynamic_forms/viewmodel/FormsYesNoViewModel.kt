/*
 * Stores the yes/no choice in the form state each time one is selected; this class sets no
 * validation flag or action event.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel

import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsYesNoUiState

class FormsYesNoViewModel(
    state: FormsYesNoUiState
) : BaseFormsViewModel<FormsYesNoUiState>(state) {

    fun onAnswerSelected(answer: Boolean) {
        _state.value = _state.value.copy(answer = answer)
    }
}
