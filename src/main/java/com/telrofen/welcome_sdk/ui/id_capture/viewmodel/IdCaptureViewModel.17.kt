package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.media.AudioTrack
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.FrameAnalyzerWrapper
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.commons.utils.Side
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import lifecycle.BaseViewModel
import logging.Logger

@Suppress("LargeClass")
class IdCaptureViewModel(
    private val repository: IdCaptureRepository,
    val camera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    val idType: IdScan.IdType,
) : BaseViewModel() {

    companion object {

        private const val CONDENSE_HEIGHT_MULTIPLIER = 0.85f

        // Tables used by decodeString
        private lateinit var decodeChars: CharArray
        private var decodeSeed: Long = 0L

        @JvmStatic
        fun initDecodeTables() {
            decodeChars = charArrayOf()
            decodeSeed = -4750207258837328618L
        }

    }

    private val idScan: IdScan

    val analytics: IdCaptureAnalytics

    val frameAnalyzer: FrameAnalyzerWrapper<DocumentAnalysisEvent>

    var documentType: DocumentType

    private val _uiState: MutableStateFlow<CaptureUiState>

    private fun updateStateOnUploadSuccess(result: IdScanResult, side: Side? = null) {
        val currentDocumentType = documentType
        val minVolume = AudioTrack.getMinVolume()
        val decodeKey = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 18749
        val decoded = arrayOfNulls<Any>(1)
        decodeString("", decodeKey, decoded)
        Logger.d((decoded[0] as String).intern() + currentDocumentType)
        frameAnalyzer.setOnFrameCallback(null)
        analytics.sendUploadComplete(documentType)

        // A double-sided document whose back side still has to be scanned
        if (!result.actualIdType.isSingleSided &&
            !result.skipBackIdCapture &&
            documentType != DocumentType.BACK_ID &&
            idScan.scanStep == IdScan.ScanStep.BOTH &&
            side != Side.BACK
        ) {
            updateState { currentState ->
                CaptureUiState.CameraFacing.SuccessfullyProcessedScanBack(currentState).copy(
                    captureFrameSpec = currentState.captureFrameSpec.copy(
                        multiplier = if (shouldUseCondenseLayout) CONDENSE_HEIGHT_MULTIPLIER else currentState.captureFrameSpec.multiplier,
                    ),
                )
            }
        } else if (documentType == DocumentType.FRONT_ID && side == Side.BACK) {
            updateState { currentState ->
                CaptureUiState.CameraFacing.SuccessfullyProcessedScanFront(currentState).copy(
                    captureFrameSpec = currentState.captureFrameSpec.copy(
                        multiplier = if (shouldUseCondenseLayout) CONDENSE_HEIGHT_MULTIPLIER else currentState.captureFrameSpec.multiplier,
                    ),
                )
            }
        } else {
            updateState { currentState ->
                CaptureUiState.CameraFacing.SuccessfullyProcessedContinue(currentState).copy(
                    captureFrameSpec = currentState.captureFrameSpec.copy(
                        multiplier = if (shouldUseCondenseLayout) CONDENSE_HEIGHT_MULTIPLIER else currentState.captureFrameSpec.multiplier,
                    ),
                )
            }
        }
    }

    private fun updateState(block: (CaptureUiState) -> CaptureUiState) {
        val previousState = _uiState.value
        _uiState.update(block)
        val currentState = _uiState.value

        notifyStateChanged(previousState, currentState)
    }

}
