package com.telrofen.welcome_sdk.ui.dynamic_forms.state

/** The forms' screen: the question shown, whether its button is enabled, and whether its answer is being sent. */
data class FormsContainerUiState(
    val questionUiState: FormsScreenUiState<*>,
    val enableButton: Boolean,
    val isFinishing: Boolean = false
)
