package com.telrofen.welcome_sdk.results

/**
 * @param isConsentGiven true when the user gave the consent.
 */
class UserConsentResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null,
    val isConsentGiven: Boolean = false
) : BaseResult(resultCode, error)
