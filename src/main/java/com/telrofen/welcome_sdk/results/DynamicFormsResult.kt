package com.telrofen.welcome_sdk.results

/**
 * The answers given to the dynamic forms; [dynamicFormsError] is the last submission that failed.
 */
class DynamicFormsResult @JvmOverloads constructor(
    resultCode: ResultCode,
    val dynamicFormsError: Throwable? = null,
    val formAnswers: List<DynamicFormQuestionnaireModel> = emptyList()
) : BaseResult(resultCode, dynamicFormsError)
