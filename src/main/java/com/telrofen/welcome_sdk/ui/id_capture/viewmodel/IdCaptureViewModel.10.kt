package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.OpenTokBinder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.b_2
import kotlinx.coroutines.launch

class IdCaptureViewModel(
    internal val repository: IdCaptureRepository,
    internal val camera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    internal val idType: IdScan.IdType,
    private val idScan: IdScan,
    internal val activityActionsHandler: ActivityActionsHandler,
    private val audioPermissionHandler: AudioPermissionHandler,
    internal val analytics: IdCaptureAnalytics,
    internal val captureResultHolder: CaptureResultHolder,
    private val dispatcher: b_2,
    internal val openTokBinder: OpenTokBinder
) : ViewModel() {

    private var job: Job? = null

    private fun handleScanIdFrontClick() {
        viewModelScope.launch {
            documentType = DocumentType.FRONT_ID
            proceedWithNextSideCapture()
        }
        val i = lastStateB + 57
        lastStateA = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
    }

    // Runs a step through the shared static dispatcher.
    private fun runDispatchedStep() {
        dispatch(arrayOf(this), 1565939727, -1565939726, System.identityHashCode(this))
    }

    private fun showError(throwable: Throwable) {
        viewModelScope.launch {
            updateUiState { state -> state.copy(error = throwable) }
        }
        lastStateA = (lastStateB + 87) % 128
    }

    companion object {

        private var encodedBytes: ByteArray? = null

        private var encodedOffset: Int = 0

        private var flowCounterLow: Int = 0
        private var flowCounterHigh: Int = 0

        // Counters shared by the control-flow checks.
        internal var lastStateA: Int = 0
        internal var lastStateB: Int = 0
    }

}
