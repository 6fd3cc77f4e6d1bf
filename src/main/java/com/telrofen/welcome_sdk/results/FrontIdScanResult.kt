package com.telrofen.welcome_sdk.results

/**
 * The scan result of an ID's front side.
 */
class FrontIdScanResult(val idScanResult: IdScanResult) :
    BaseResult(idScanResult.resultCode, idScanResult.error)
