package com.telrofen.welcome_sdk.results

import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

/**
 * A scanned document: where its image is, its mime type and, once the server has read it, the
 * data found for its [documentType] (OCR data of an address statement, a medical document).
 */
class DocumentValidationResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null
) : BaseResult(resultCode, error) {
    @JvmField var documentPath: String? = null
    @JvmField var mimeType: String? = null
    var documentType: DocumentType? = null
        private set
    var data: Any? = null
        private set

    fun setResult(documentType: DocumentType, data: Any?) {
        this.documentType = documentType
        this.data = data
    }
}
