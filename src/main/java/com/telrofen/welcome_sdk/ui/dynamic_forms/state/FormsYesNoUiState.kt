/*
 * A yes/no question: the answer stays null until one is picked, and the input type is always
 * YESNO.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.state

import com.telrofen.welcome_sdk.modules.DynamicForms.InputType

data class FormsYesNoUiState(
    override val id: String,
    override val questionText: String,
    override val answer: Boolean? = null
) : FormsScreenUiState<Boolean> {
    override val formInputType: InputType get() = InputType.YESNO
}
