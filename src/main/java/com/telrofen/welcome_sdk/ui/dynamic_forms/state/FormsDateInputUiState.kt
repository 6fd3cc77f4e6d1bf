package com.telrofen.welcome_sdk.ui.dynamic_forms.state

import com.telrofen.welcome_sdk.modules.DynamicForms.InputType
import java.util.Date

/** A date question: the date picked (its answer) and whether the picker is shown. */
data class FormsDateInputUiState(
    override val id: String,
    override val questionText: String,
    val selectedDate: Date? = null,
    val isPickerVisible: Boolean = false
) : FormsScreenUiState<Date> {
    override val formInputType: InputType get() = InputType.DATE
    override val answer: Date? get() = selectedDate
}
