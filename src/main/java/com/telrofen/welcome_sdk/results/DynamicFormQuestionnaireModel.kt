/*
 * Pairs an answered question's ids, text and input type with its answer, and as data classes both
 * compare by value.
 */
package com.telrofen.welcome_sdk.results

import com.telrofen.welcome_sdk.modules.DynamicForms

/**
 * One answered question of the dynamic forms.
 */
data class DynamicFormQuestionnaireModel(
    val interviewId: String?,
    val formQuestionId: String?,
    val questionText: String?,
    val selectedInputType: DynamicForms.InputType?,
    val answer: AnswerModel
) {
    data class AnswerModel(val id: String?)
}
