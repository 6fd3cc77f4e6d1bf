package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import c3.y_2
import c3.z_2
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.IncodeCameraState
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.b_2
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.n
import kotlinx.coroutines.launch

internal class IdCaptureViewModel(
    idScan: IdScan,
    private val idCaptureRepository: IdCaptureRepository,
    private val incodeCamera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    private val idType: IdScan.IdType,
    private val captureResultHolder: CaptureResultHolder,
    private val dispatcher: b_2,
) : y_2() {
    private val idScan = idScan

    private suspend fun shouldProcessAnalyzerEvents(): Boolean {
        var return1 = false
        val containsAutoCaptureResult = captureResultHolder.containsAutoCaptureResult()
        if (!containsAutoCaptureResult) {
            val shouldShowExitConfirmation = shouldShowExitConfirmation()
            if (!shouldShowExitConfirmation) {
                return1 = true
            }
        }
        return return1
    }

    private suspend fun handleCaptureCandidate(candidate: DocumentAnalysisEvent.CaptureCandidate) {
        // Delegates to the shared call dispatcher together with the caller's continuation
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            dispatchCall(
                arrayOf(this, candidate, continuation),
                -424167865,
                424167865,
                System.identityHashCode(this)
            )
        }
    }

    private fun handleStreamingAndRecordingAndProceed() {
        z_2.c(this).launch(dispatcher) {
            // Waits for the camera to either finish initializing or fail
            val state = incodeCamera.cameraState
                .filter { it is IncodeCameraState.Initialized || it is IncodeCameraState.Error }
                .n()
            when (state) {
                is IncodeCameraState.Initialized -> {
                    setupRecordingAndStreaming(state)
                }
                is IncodeCameraState.Error -> {
                    idCaptureRepository.reportTerminalError(state.exception)
                }
                else -> {}
            }
        }
    }
}
