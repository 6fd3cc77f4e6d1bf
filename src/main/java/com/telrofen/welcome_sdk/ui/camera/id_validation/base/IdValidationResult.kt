package com.telrofen.welcome_sdk.ui.camera.id_validation.base

import android.graphics.Bitmap
import com.telrofen.recogkitandroid.IdCaptureKitAndroid

/**
 * What the analysis of one preview frame found: the frame, the capture kit's result, the frame's score and, when
 * the frame is rejected, the state that says why (a frame that passes every check has none).
 */
class IdValidationResult {
    @JvmField var bitmap: Bitmap? = null
    @JvmField var validationState: ValidationState? = null
    @JvmField var captureResult: IdCaptureKitAndroid.Result? = null
    @JvmField var frameScore: Float = 0f
    @JvmField var extraData: String? = null
}
