package com.telrofen.welcome_sdk.ui.dynamic_forms.state

import com.telrofen.welcome_sdk.modules.DynamicForms.InputType

/** A phone question: the number typed and the name of the country it belongs to, once it is known. */
data class FormsPhoneInputUiState(
    override val id: String,
    override val questionText: String,
    override val answer: String = "",
    val countryName: String? = null,
    val shouldValidate: Boolean = false,
    val actionEvent: ActionEvent? = null
) : FormsScreenUiState<String> {
    override val formInputType: InputType get() = InputType.PHONE
}
