package com.telrofen.welcome_sdk.ui.camera.qr_code

import android.graphics.Bitmap
import com.telrofen.welcome_sdk.ui.BaseView

interface QRCodeScanContract {

    interface View : BaseView

    interface Presenter {
        /** Looks for a QR code in [frame]; true when one was found and is being sent. */
        fun processFrame(frame: Bitmap): Boolean
        fun onDestroy()
    }
}
