package com.telrofen.welcome_sdk.results

/**
 * @param isSuccess the server's antifraud answer; null when the check could not be made.
 */
class AntifraudResult @JvmOverloads constructor(
    resultCode: ResultCode,
    val isSuccess: Boolean? = null
) : BaseResult(resultCode)
