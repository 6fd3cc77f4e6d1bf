package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import Lk.H_2
import Lk.c0_2
import Ok.l_2
import c3.y_2
import c3.z_2
import com.telrofen.camera.IncodeCamera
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
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.b_2
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.a_2
import kotlin.jvm.internal.Ref.BooleanRef

class IdCaptureViewModel(
    internal val repository: IdCaptureRepository,
    internal val camera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    internal val idType: IdScan.IdType,
    private val idScan: IdScan,
    internal val activityActionsHandler: ActivityActionsHandler,
    private val audioPermissionHandler: AudioPermissionHandler,
    internal val analytics: IdCaptureAnalytics,
    internal val resultHolder: CaptureResultHolder = CaptureResultHolder(),
    private val processingDispatcher: b_2 = H_2.d,
    internal val openTokBinder: OpenTokBinder,
    internal val frameLogger: IdCaptureFrameLogger,
) : y_2() {

    private var activeJob: c0_2? = null

    private var frameAnalysisJob: c0_2? = null

    internal var isActive: Boolean = false

    internal var isMarked: Boolean = false

    internal val frameAnalyzerWrapper: FrameAnalyzerWrapper<DocumentAnalysisEvent>

    internal var documentType: DocumentType

    private val mutableState: l_2

    private val uiState: StateFlow<CaptureUiState>

    private val exceptionHandler: CoroutineExceptionHandler

    private fun updateState(oldState: CaptureUiState, newState: CaptureUiState) {
        val step = guardLow + 59
        guardHigh = step % 128
        if (step % 2 == 0) {
            frameAnalyzerWrapper.pauseImageProcessing(shouldPauseProcessing())
            analytics.trackUIStateUpdateIfNeeded(oldState, newState)
            throw NullPointerException()
        }
        frameAnalyzerWrapper.pauseImageProcessing(shouldPauseProcessing())
        analytics.trackUIStateUpdateIfNeeded(oldState, newState)
        guardHigh = (guardLow + 89) % 128
    }

    private fun startFrameAnalysis() {
        val step = guardLow + 3
        guardHigh = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        val job = frameAnalysisJob
        if (job != null) {
            job.c(null)
            guardLow = (guardHigh + 59) % 128
        }
        frameAnalysisJob = a_2.j(z_2.c(this), processingDispatcher, null, {
            val filtered = `IdCaptureViewModel$sendAnalyticsEventForFirstClassification$1$invokeSuspend$$inlined$filter$1`(
                `access$documentAnalyzerEvents`(this@IdCaptureViewModel)
            )
            `IdCaptureViewModel$sendAnalyticsEventForFirstClassification$1$invokeSuspend$$inlined$map$1`(filtered)
                .collect(`IdCaptureViewModel$sendAnalyticsEventForFirstClassification$1$3`(this@IdCaptureViewModel, this))
        }, 2)
    }

    companion object {
        private var decodeBytes: ByteArray? = null
        private var decodeSeed: Int = 0
        private var decodeChars: CharArray? = null
        private var decodeKey: Long = 0L
        private var decodeGuardLow: Int = 0
        private var decodeGuardHigh: Int = 0

        // Branch counters updated on every call; an even step takes the throwing path.
        @JvmField
        internal var guardLow: Int = 0
        @JvmField
        internal var guardHigh: Int = 0

        init {
            initDecodeBytes()
            decodeGuardLow = 0
            decodeGuardHigh = 1
            guardLow = 0
            guardHigh = 1
            initDecodeKeys()
            guardLow = (guardHigh + 93) % 128
        }

        // Merged entry point: the selector computed from the three operands picks the member to run.
        @JvmStatic
        fun dispatch(args: Array<Any?>, left: Int, right: Int, mask: Int): Any? {
            val inverted = mask.inv()
            when (((left or mask).inv() or (right or inverted).inv()) * 950
                    + (((inverted or left).inv() or (right or mask).inv()) * -950
                    + (((right.inv() or inverted).inv() or (left.inv() or mask).inv()) * 1900
                    + (right * -949 + left * -949)))) {
                1 -> {
                    val model = args[0] as IdCaptureViewModel
                    val ref = BooleanRef()
                    ref.element = true
                    a_2.j(z_2.c(model), model.processingDispatcher, null,
                        `IdCaptureViewModel$processAnalyzerErrors$1`(model, ref, null), 2)
                    guardLow = (guardHigh + 107) % 128
                    return null
                }
                2 -> {
                    val model = args[0] as IdCaptureViewModel
                    val next = (guardLow + 17) % 128
                    guardHigh = next
                    model.isMarked = true
                    guardLow = (next + 91) % 128
                    return null
                }
                3 -> return dispatchFirstGroup(args)
                4 -> {
                    val model = args[0] as IdCaptureViewModel
                    val analysisEvents = model.camera.analysisEvents
                    val events = `IdCaptureViewModel$documentAnalyzerEvents$$inlined$filter$1`(analysisEvents, model)
                    guardLow = (guardHigh + 17) % 128
                    return events
                }
                5 -> return dispatchSecondGroup(args)
                6 -> {
                    val model = args[0] as IdCaptureViewModel
                    var counter = guardHigh
                    guardLow = (counter + 95) % 128
                    val job = model.activeJob
                    if (job != null) {
                        counter += 15
                        guardLow = counter % 128
                        job.c(null)
                        return null
                    }
                    counter += 39
                    guardLow = counter % 128
                    return null
                }
                else -> return dispatchFallback(args)
            }
        }
    }
}
