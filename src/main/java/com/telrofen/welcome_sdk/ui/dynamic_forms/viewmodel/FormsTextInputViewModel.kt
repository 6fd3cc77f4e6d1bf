/*
 * Backs a free-text form question. Typing stores the answer and hides any error. The button emits
 * Next only when the answer passes the check for its input type, and otherwise turns on
 * validation.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel

import com.telrofen.welcome_sdk.commons.utils.ValidationUtils
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.ActionEvent
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsTextInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.TextInputType

class FormsTextInputViewModel(
    state: FormsTextInputUiState
) : BaseFormsViewModel<FormsTextInputUiState>(state) {

    private fun isAnswerValid(): Boolean {
        val answer = state.value.answer
        // Email answers use isValidEmail, and name answers go through ValidationUtils.dispatch
        // with its result cast to Boolean. Any other input type is accepted as it is.
        return when (_state.value.textInputType) {
            TextInputType.EMAIL -> ValidationUtils.isValidEmail(answer)
            TextInputType.NAME -> ValidationUtils.dispatch(
                arrayOf<Any?>(answer),
                -806859780,
                806859781,
                System.currentTimeMillis().toInt()
            ) as Boolean
            else -> true
        }
    }

    override fun onButtonClicked() {
        if (isAnswerValid()) {
            _state.value = _state.value.copy(actionEvent = ActionEvent.Next)
        } else {
            _state.value = _state.value.copy(shouldValidate = true)
        }
    }

    override fun onTextChanged(s: String) {
        // Clearing shouldValidate hides an error shown after a failed click until the next click.
        _state.value = _state.value.copy(answer = s, shouldValidate = false)
    }
}
