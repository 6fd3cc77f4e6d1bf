package com.telrofen.welcome_sdk.results

/**
 * @param isSuccess true once the documents were signed.
 */
class AESResult(
    resultCode: ResultCode,
    val isSuccess: Boolean
) : BaseResult(resultCode)
