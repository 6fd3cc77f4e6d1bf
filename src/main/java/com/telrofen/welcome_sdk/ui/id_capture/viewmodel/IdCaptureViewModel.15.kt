package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.graphics.PointF
import android.view.ViewConfiguration
import c3.y_2
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import im.Logger
import k1.CaptureMode

class IdCaptureViewModel(
    internal val camera: IncodeCamera<DocumentAnalysisEvent>,
    private val idScan: IdScan,
    internal val idType: IdScan.IdType,
    internal val repository: IdCaptureRepository,
    private val screenRecorder: ScreenRecordingInitializer
) : y_2() {

    private fun showAnalyzingState(
        isAdFarEnough: Boolean,
        captureMode: CaptureMode,
        hasCameraPermission: Boolean? = null
    ) {
        val logger = Logger.instance
        // The log message is assembled from decoded string fragments.
        val builder = StringBuilder(88)
        val length = PointF.length(0.0f, 0.0f)
        val firstKey = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 7369
        val firstDecoded = arrayOfNulls<Any>(1)
        decodeString("", firstKey, firstDecoded)
        builder.append((firstDecoded[0] as String).intern()).append(isAdFarEnough)
        val secondKey = 25301 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
        val secondDecoded = arrayOfNulls<Any>(1)
        decodeString("", secondKey, secondDecoded)
        logger.d(builder.append((secondDecoded[0] as String).intern()).append(hasCameraPermission).toString())
        updateState { state ->
            with(CaptureUiState) {
                state.AnalyzingDocument(
                    documentType = documentType,
                    captureMode = captureMode,
                    isAdFarEnough = isAdFarEnough
                )
            }
        }
    }

    companion object
}
