/*
 * Builds IncodeWelcome.OCRData directly from the whole OCR response.
 */
package com.telrofen.welcome_sdk.data.mappers

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData

fun ResponseOCRData.toOCRData(): IncodeWelcome.OCRData = IncodeWelcome.OCRData(this)
