/*
 * A text question's state: the answer starts empty, textInputType sets the kind of text, and
 * shouldValidate and actionEvent start as false and null.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.state

import com.telrofen.welcome_sdk.modules.DynamicForms.InputType

data class FormsTextInputUiState(
    override val id: String,
    override val questionText: String,
    override val formInputType: InputType,
    val textInputType: TextInputType,
    override val answer: String = "",
    val shouldValidate: Boolean = false,
    val actionEvent: ActionEvent? = null
) : FormsScreenUiState<String>
