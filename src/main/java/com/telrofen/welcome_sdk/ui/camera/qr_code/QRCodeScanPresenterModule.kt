/*
 * Returns the view it was built with, for the presenter's factory.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code

class QRCodeScanPresenterModule(private val view: QRCodeScanContract.View) {

    fun provideQRCodeScanView(): QRCodeScanContract.View = view
}
