package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import Lk.c0_2
import c3.y_2
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.OpenTokBinder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureFrameLogger
import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent
import kotlinx.coroutines.flow.StateFlow

class IdCaptureViewModel : y_2 {

    private var job: c0_2? = null

    internal var spoofThresholdReached = false
    internal var idGlareFlag = false

    internal val camera: IncodeCamera<DocumentAnalysisEvent>
    private val recordingInitializer: ScreenRecordingInitializer
    internal val idType: IdScan.IdType
    private val idScan: IdScan
    internal val analytics: IdCaptureAnalytics
    internal val openTokBinder: OpenTokBinder
    internal val frameLogger: IdCaptureFrameLogger
    internal var documentType: DocumentType

    private val _state: StateFlow<CaptureUiState>
    val state: StateFlow<CaptureUiState> get() = _state

    // Streaming needs either an initialized screen recorder or a bound OpenTok session, plus audio streaming enabled
    private fun canStartStreaming(): Boolean {
        // An initialized recorder skips the OpenTok check entirely, so the binder is only queried
        // when screen recording is not ready.
        if (!recordingInitializer.isInitialized()) {
            val os = arrayOfNulls<Any>(1)
            os[0] = openTokBinder
            // The result is cast straight to Boolean, so a null or non-Boolean result throws
            // instead of counting as false.
            if (!(OpenTokBinder.dispatch(os, 1957998149, -1957998149, System.identityHashCode(openTokBinder)) as Boolean)) {
                return false
            }
        }
        // Reached with either transport available, so the audio setting alone decides the final
        // answer.
        return idScan.isStreamAudioEnabled()
    }

    fun onEvent(event: IdCaptureUiEvent) {
        // Every event reaches analytics first, including ones the when below ignores, so logging
        // does not depend on whether an event changes the screen.
        analytics.handleCaptureUiEvent(event)

        when (event) {
            IdCaptureUiEvent.HelpClicked -> showHelp()
            IdCaptureUiEvent.HelpCloseClicked -> closeHelp()
            IdCaptureUiEvent.HelpScanClicked -> resumeScanFromHelp()
            IdCaptureUiEvent.HelpManualScanClicked -> startManualScanFromHelp()
            IdCaptureUiEvent.ManualCaptureClicked -> captureManually()
            IdCaptureUiEvent.ContinueClicked -> continueCapture()
            IdCaptureUiEvent.RetakeScanClicked -> retakeScan()
            IdCaptureUiEvent.ScanTheBackClicked -> scanBack()
            IdCaptureUiEvent.ScanTheFrontClicked -> scanFront()
            IdCaptureUiEvent.RetryClicked -> retry()
            // Handled through the class's indexed dispatcher
            is IdCaptureUiEvent.SmallScreenDeviceDetected -> dispatch(arrayOf<Any?>(this), 436739825, -436739823, System.identityHashCode(this))
            else -> Unit
        }
    }

    companion object {
        private var seed = 0L
    }
}
