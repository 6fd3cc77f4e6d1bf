package com.telrofen.welcome_sdk.results

/**
 * @param isValid true when the government validation verified the identity.
 */
class GovernmentValidationResult @JvmOverloads constructor(
    resultCode: ResultCode,
    val isValid: Boolean = false
) : BaseResult(resultCode)
