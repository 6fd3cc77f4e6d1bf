package com.telrofen.welcome_sdk.results

/**
 * The outcome of a face login, carried by the SelfieScanResult of a login.
 */
data class FaceLoginResult(
    val success: Boolean,
    val customerUUID: String?,
    val interviewId: String?,
    val interviewToken: String?,
    val token: String?,
    val transactionId: String?
)
