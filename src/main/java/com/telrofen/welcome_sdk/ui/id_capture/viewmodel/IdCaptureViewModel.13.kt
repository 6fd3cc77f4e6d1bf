package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import Lk.C_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import im.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IdCaptureViewModel(
    internal val repository: IdCaptureRepository,
    internal val camera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    internal val idType: IdScan.IdType,
    private val idScan: IdScan,
    internal val analytics: IdCaptureAnalytics,
    internal val resultHolder: CaptureResultHolder,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    private var activeJob: Job? = null

    internal var spoofThresholdPassed = false

    private fun updateUiStateToManualCapture() {
        updateUiState { uiState ->
            uiState.copy(
                takePhotoEnabled = true,
                manualCaptureMode = true
            )
        }
    }

    private suspend fun handleAutoCaptureObtained(candidate: DocumentAnalysisEvent.CaptureCandidate) {
        val candidateMessage = arrayOfNulls<Any>(1)
        decodeString("", false, intArrayOf(), candidateMessage)
        Logger.instance.d((candidateMessage[0] as String).intern() + candidate)
        val isVertical = candidate.captureInfo.isVertical == true
        checkCapturedSide(isVertical)
        resultHolder.updateAutoCaptureResultConditionally(candidate)

        val jobMessage = arrayOfNulls<Any>(1)
        decodeString("", false, intArrayOf(), jobMessage)
        Logger.instance.d((jobMessage[0] as String).intern())
        val betterCaptureJob = viewModelScope.launch(dispatcher) {
            resultHolder.updateAutoCaptureResultConditionally(candidate)
        }

        // Count down before the auto capture is finished
        for (countdown in 3 downTo 1) {
            updateUiState { uiState -> uiState.copy(autoCaptureCountdown = countdown) }
            delay(500L)
        }
        updateUiState { uiState -> uiState.copy(autoCaptureCountdown = 0) }
        delay(200L)

        betterCaptureJob.cancel()
        betterCaptureJob.join()

        val logger = Logger.instance
        val autoCaptureResult = resultHolder.getAutoCaptureResult()
        val resultMessage = arrayOfNulls<Any>(1)
        decodeString("", false, intArrayOf(), resultMessage)
        logger.d((resultMessage[0] as String).intern() + autoCaptureResult)
        onAutoCaptureFinished()
    }

    private suspend fun simulateAnalyzingAnimationProgress(scope: C_2) {
        var progress = 0f
        while (scope.a()) {
            progress += 0.05f
            updateUiState { uiState ->
                uiState.copy(
                    analyzingDocumentModel = state.value.analyzingDocumentModel?.copy(progress = progress)
                )
            }
            // Progress slows down once it passes 60%
            if (progress > 0.6f) {
                delay((progress * 2000.0f).toLong() + 1000L)
            } else {
                delay(300L)
            }
        }
        updateUiState { uiState ->
            uiState.copy(
                analyzingDocumentModel = state.value.analyzingDocumentModel?.copy(progress = 1.0f)
            )
        }
        delay(300L)
    }

    private suspend fun proceedWithNextSideCapture() {
        spoofThresholdPassed = false
        resultHolder.clear()
        onSideCaptured()
    }

}
