package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import Lk.A_2
import Lk.c0_2
import Ok.r_2
import c3.y_2
import c3.z_2
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.IncodeCameraSelector
import com.telrofen.camera.analysis.FrameAnalyzerWrapper
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.OpenTokBinder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureFrameLogger
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import im.e_2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.b_2
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class IdCaptureViewModel(
    private val idCaptureRepository: IdCaptureRepository,
    private val camera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    val idType: IdScan.IdType,
    private val scan: IdScan,
    private val activityActionsHandler: ActivityActionsHandler,
    private val audioPermissionHandler: AudioPermissionHandler,
    private val analytics: IdCaptureAnalytics,
    private val resultHolder: CaptureResultHolder,
    private val dispatcher: b_2,
    val openTokBinder: OpenTokBinder,
    private val frameLogger: IdCaptureFrameLogger,
) : y_2() {

    private var job: c0_2? = null

    private val frameAnalyzer: FrameAnalyzerWrapper<DocumentAnalysisEvent> = camera.frameAnalyzerWrapper

    private var documentType: DocumentType = when {
        idType == IdScan.IdType.PASSPORT -> DocumentType.PASSPORT
        scan.scanStep == IdScan.ScanStep.BOTH || scan.scanStep == IdScan.ScanStep.FRONT -> DocumentType.FRONT_ID
        else -> DocumentType.BACK_ID
    }

    private val _state = r_2.c(
        CaptureUiState.Loading(
            CaptureUiState(),
            CaptureUiState.CaptureFrameSpec.from(documentType, false)
        )
    )

    val state: StateFlow<*> = _state

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        if (throwable is Exception) {
            idCaptureRepository.reportTerminalError(throwable)
        }
        activityActionsHandler.closeScreenAction.invoke()
    }

    init {
        camera.startCamera(
            IncodeCamera.Config(
                IncodeCameraSelector(IncodeCameraSelector.Facing.BACK)
            )
        )

        val decoded = arrayOfNulls<Any>(1)
        decryptString("", false, intArrayOf(), decoded)
        e_2.a.d((decoded[0] as String).intern() + documentType)

        z_2.c(this).launch {
            try {
                idCaptureRepository.checkDeviceSafetyInCaptureOnlyMode()
            } catch (e: Exception) {
                idCaptureRepository.reportTerminalError(e)
                activityActionsHandler.closeScreenAction.invoke()
            }
        }

        if (idCaptureRepository.shouldPublishDummyResultInTestMode()) {
            // Test mode: publish a dummy result after a short pause and close the screen.
            z_2.c(this).launch {
                A_2.i(2000L)
                idCaptureRepository.publishDummyResult()
                activityActionsHandler.closeScreenAction.invoke()
            }
        } else {
            setUpCapture()
            setUpObservers()
            dispatch(arrayOf<Any?>(this), 1565939727, -1565939726, System.identityHashCode(this))
            setUpSession()
            setUpListeners()
        }

    }

    companion object {
        // State of the string decoding helpers.
        private var decryptKey: ByteArray? = null
        private var decryptKeySize = 0
        private var charTable: CharArray? = null
        private var stepCounter = 0
        private var seedCounter = 0

        @JvmField
        internal var dispatchState = 0
    }
}
