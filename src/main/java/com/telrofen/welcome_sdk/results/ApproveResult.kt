package com.telrofen.welcome_sdk.results

/**
 * @param success whether the onboarding was approved.
 * @param customerId the approved customer's id.
 * @param customerToken the approved customer's token.
 */
class ApproveResult(
    resultCode: ResultCode,
    val success: Boolean,
    val customerId: String?,
    val customerToken: String?
) : BaseResult(resultCode)
