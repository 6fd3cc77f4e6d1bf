package com.telrofen.welcome_sdk.results

/**
 * The NFC scan of an ID, sent on with the onboarding's NFC data.
 */
class NfcScanResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null
) : BaseResult(resultCode, error)
