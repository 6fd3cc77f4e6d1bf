package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import Lk.c0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IdCaptureViewModel(
    internal val repository: IdCaptureRepository,
    internal val camera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    internal val idType: IdScan.IdType,
    private val idScan: IdScan
) : ViewModel() {
    private var runningTask: c0_2? = null

    internal fun switchToManualCapture() {
        viewModelScope.launch {
            if (!manualCaptureMode) {
                manualCaptureMode = true

                if (documentType == DocumentType.BACK_ID) {
                    analytics.storeEventValue(Event.SWITCH_TO_MANUAL_CAPTURE_BACK_ID.getValue())
                } else {
                    analytics.storeEventValue(Event.SWITCH_TO_MANUAL_CAPTURE_FRONT_ID.getValue())
                }
                val idType = if (documentType == DocumentType.PASSPORT) {
                    IdScan.IdType.PASSPORT
                } else {
                    IdScan.IdType.ID
                }
                analytics.sendSwitchToManualEvent(documentType, idScan.idCategory, idType)
            }

            updateUiStateToManualCapture()
        }
    }

    private fun handleScanIdBackClick() {
        viewModelScope.launch {
            documentType = DocumentType.BACK_ID
            updateUiState(BackSideStateUpdate)
            delay(1500)
            proceedWithNextSideCapture()
        }
    }
}

private object BackSideStateUpdate: (CaptureUiState) -> CaptureUiState {

    override fun invoke(state: CaptureUiState): CaptureUiState {
        return state.copy(
            promptText = UiText.StringResource(R.string.instructions_flip_id),
            shutterButton = ShutterButtonState(visible = false),
            countdownState = if (state.countdownState is CountdownVisible) {
                state.countdownState.copy(
                    finished = false,
                    progress = 0f
                )
            } else {
                CountdownHidden
            }
        )
    }
}
