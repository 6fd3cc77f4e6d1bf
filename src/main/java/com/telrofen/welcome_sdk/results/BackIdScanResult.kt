package com.telrofen.welcome_sdk.results

/**
 * The scan result of an ID's back side.
 */
class BackIdScanResult(val idScanResult: IdScanResult) :
    BaseResult(idScanResult.resultCode, idScanResult.error)
