package com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel

import androidx.lifecycle.ViewModel
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsScreenUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The view model of one question's screen: holds its state; the inputs that check their answer handle the button. */
abstract class BaseFormsViewModel<S : FormsScreenUiState<*>>(initialState: S) : ViewModel() {

    protected val _state = MutableStateFlow(initialState)

    val state: StateFlow<S> = _state

    open fun onButtonClicked() {}

    open fun onTextChanged(s: String) {}
}
