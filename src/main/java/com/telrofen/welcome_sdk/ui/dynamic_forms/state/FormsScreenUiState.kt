package com.telrofen.welcome_sdk.ui.dynamic_forms.state

import com.telrofen.welcome_sdk.modules.DynamicForms.InputType

/** The state of one question's screen: the question, the input it is answered with and the answer so far. */
sealed interface FormsScreenUiState<T> {
    val id: String
    val questionText: String
    val formInputType: InputType
    val answer: T?
}
