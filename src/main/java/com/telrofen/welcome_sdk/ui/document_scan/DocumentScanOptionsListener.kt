package com.telrofen.welcome_sdk.ui.document_scan

/** What the document source sheet reports: the user's choice of where the document comes from. */
interface DocumentScanOptionsListener {
    fun onBtnTakePhoto()
    fun onBtnPhotoLibrary()
    fun onBtnBrowse()
}
