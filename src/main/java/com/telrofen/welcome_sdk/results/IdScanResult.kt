package com.telrofen.welcome_sdk.results

import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.modules.IdScan

/**
 * One side of an ID scan. The ID presenters fill its fields while the scan runs, then persist and
 * publish it. [scanStatus] is 0 when the scan went through, -2 when the user cancelled it, 9 on an
 * emulator, else the status of the failure.
 */
class IdScanResult(status: Int = -1) : BaseResult(ResultCode.SUCCESS) {
    @JvmField var scanStatus: Int = status
    @JvmField var chosenIdType: IdScan.IdType? = null
    @JvmField var classifiedIdType: String? = null
    @JvmField var idCategory: IdCategory? = null
    @JvmField var issueName: String? = null
    @JvmField var issueYear: Int = 0
    @JvmField var countryCode: String? = null
    @JvmField var failReason: String? = null
    @JvmField var skipBackIdCapture: Boolean = false
    @JvmField var idImagePath: String? = null
    @JvmField var idImageBase64: String? = null
    @JvmField var croppedFacePath: String? = null
    @JvmField var idealCaptureEnvironmentTestResult: Int? = null

    /** The type of the scanned ID: the one chosen for the scan, an ID card when none was chosen. */
    val actualIdType: IdScan.IdType
        get() = chosenIdType ?: IdScan.IdType.ID
}

fun IdScanResult.isScanStatusOk(): Boolean = scanStatus == 0
