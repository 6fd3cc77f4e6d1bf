/*
 * Maps any capture UI state to the manual-photo state, rebuilding the frame spec for the same
 * document type with false.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

object UpdateUiStateToManualCapture : (CaptureUiState) -> CaptureUiState {
    override fun invoke(s: CaptureUiState): CaptureUiState {
        val frameSpec = CaptureUiState.CaptureFrameSpec.from(s.captureFrameSpec.documentType, false)
        return with(CaptureUiState) { s.TakePhotoManually(frameSpec) }
    }
}
