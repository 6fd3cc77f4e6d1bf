package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import coroutines.ActiveTask
import lifecycle.BaseViewModel
import lifecycle.ViewModelScopes
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.b_2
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
    internal val analytics: IdCaptureAnalytics,
    internal val captureResultHolder: CaptureResultHolder,
    private val dispatcher: b_2,
    private val uiState: StateFlow<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
) : BaseViewModel() {
    private var activeTask: ActiveTask? = null

    internal lateinit var documentType: DocumentType

    private fun processAnalyzerCaptures() {
        ViewModelScopes.scopeOf(this).launch(dispatcher) {
            val events = documentAnalyzerEvents()
            // Buffer size -1 keeps only the most recent event.
            val conflated = d_2.c(
                `IdCaptureViewModel$processAnalyzerCaptures$1$invokeSuspend$$inlined$filter$1`(events),
                -1
            )
            val accepted = `IdCaptureViewModel$processAnalyzerCaptures$1$invokeSuspend$$inlined$filter$2`(
                conflated,
                this@IdCaptureViewModel
            )
            accepted.collect(`IdCaptureViewModel$processAnalyzerCaptures$1$3`(this@IdCaptureViewModel))
        }
        flowState = (flowCounter + 93) % 128
    }

    private fun dispatchAction() {
        // Routed through the static dispatcher with this instance as the only argument.
        dispatch(arrayOf<Any>(this), 1237369190, -1237369187, System.identityHashCode(this))
    }

    private fun onCaptureStep() {
        flowCounter = (flowState + 77) % 128
        handleCaptureStep()
        flowCounter = (flowState + 99) % 128
    }

    private fun handleHelpLetsScanClick() {
        prepareForScan()
        ViewModelScopes.scopeOf(this).launch {
            updateUiState(`IdCaptureViewModel$handleHelpLetsScanClick$1$1`.INSTANCE)
        }
        flowCounter = (flowState + 61) % 128
    }

    companion object {
        private var decodeTable: ByteArray? = null
        private var decodeSeed: Int = 0
        private var decodeCounter: Int = 0
        private var decodeParity: Int = 0

        // Shared counters updated alongside the view model's actions.
        @JvmField
        internal var flowCounter: Int = 0
        @JvmField
        internal var flowState: Int = 0
    }
}
