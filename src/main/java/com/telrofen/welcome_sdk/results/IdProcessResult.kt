package com.telrofen.welcome_sdk.results

import com.telrofen.welcome_sdk.IncodeWelcome

/**
 * The processed ID and the OCR data read from it.
 */
class IdProcessResult @JvmOverloads constructor(
    resultCode: ResultCode,
    val ocrData: IncodeWelcome.OCRData? = null
) : BaseResult(resultCode)
