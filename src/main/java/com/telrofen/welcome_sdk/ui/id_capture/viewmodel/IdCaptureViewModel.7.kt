package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import c3.y_2
import c3.z_2

import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository

import im.e_2

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.launch

class IdCaptureViewModel(
    internal val repository: IdCaptureRepository,
    internal val camera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    internal val idType: IdScan.IdType,
    private val idScan: IdScan,
    internal val activityActionsHandler: ActivityActionsHandler,
) : y_2() {

    companion object {

        // Key bytes and counters used by the string decoding helpers.
        private var encodedBytes: ByteArray? = null; private var encodedBytesOffset = 0; private var decodeRound = 0; private var decodeStep = 0

        internal var exitCounter = 0; internal var closeCounter = 0

    }

    private val exceptionHandler: CoroutineExceptionHandler
    private val captureState: StateFlow<CaptureUiState>
    internal lateinit var documentType: DocumentType

    internal var spoofThresholdPassed = false

    private fun handleManualCaptureClick() {
        resetCaptureState { it.copy(showLoader = true) }
        val decoded = arrayOfNulls<Any>(1)
        transformChars("", true, intArrayOf(), decoded)
        e_2.a.d(StringBuilder(59).append((decoded[0] as String).intern()).append(documentType).toString())
        z_2.c(this).launch(exceptionHandler) {
            d_2.d<Boolean> { emit(takeManualCapture()) }
                .collect { captured -> processManualCapture(captured) }
        }
        val counter = exitCounter + 75
        closeCounter = counter % 128
        if (counter % 2 == 0) throw NullPointerException()
    }

    // True while a dialog, button, loader or missing camera preview blocks capturing.
    private fun isCaptureBlocked(): Boolean {
        val value = captureState.value
        if (value.bottomButton == null) {
            closeCounter = (exitCounter + 65) % 128
            if (!value.showHelpDialog) {
                exitCounter = (closeCounter + 23) % 128
                if (value.showCameraPreview && !value.showLoader) {
                    return false
                }
            }
        }
        closeCounter = (exitCounter + 111) % 128
        return true
    }

    private fun completeCaptureAndClose() {
        val counter = exitCounter + 93
        closeCounter = counter % 128
        if (counter % 2 == 0) {
            repository.completeIdCapture()
            activityActionsHandler.closeScreenAction.invoke()
            throw NullPointerException()
        }
        repository.completeIdCapture()
        activityActionsHandler.closeScreenAction.invoke()
    }
}
