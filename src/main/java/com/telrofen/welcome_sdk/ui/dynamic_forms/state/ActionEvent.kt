package com.telrofen.welcome_sdk.ui.dynamic_forms.state

/** What an input's screen is asked to do once its answer was checked. */
sealed interface ActionEvent {
    /** The answer is valid: go on to the next question. */
    data object Next : ActionEvent
}
