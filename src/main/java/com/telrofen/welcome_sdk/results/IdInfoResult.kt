package com.telrofen.welcome_sdk.results

/**
 * The ID data the user confirmed.
 */
class IdInfoResult @JvmOverloads constructor(
    resultCode: ResultCode = ResultCode.SUCCESS,
    val fullNameFrontAndBack: String? = null,
    val address: String? = null,
    val dob: String? = null,
    val gender: String? = null,
    val idNumber: String? = null,
    val exp: String? = null
) : BaseResult(resultCode)
