/*
 * Supplies the capture-screen states that previews step through. The whole sequence is built once,
 * in the provider's initializer, by calling the companion's state builders on fresh CaptureUiState
 * objects.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import U1.a_2

import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCapturePresentableError

import kotlin.sequences.Sequence

/**
 * [a_2] exposing representative [CaptureUiState] values for the capture screen previews.
 */
private class CaptureUiStatePreviewProvider : a_2<CaptureUiState> {
    /**
     * This is assigned only in init, so every read returns the same sequence of 18 states.
     */
    override val values: Sequence<CaptureUiState>

    init {
        // The first entry is a default state with no builder applied.
        val captureUiState = CaptureUiState()
        val companion = CaptureUiState.Companion
        // The state builders are extensions declared on the companion, so they need it in scope.
        this.values = with(companion) {
            // The order runs from idle, help and manual capture, through the four framing errors
            // and the countdown (no argument, then 3, 2 and 1), to flash, back side and analysis
            // for each document type. Each entry starts from its own CaptureUiState(). The last
            // two entries chain a second builder onto an AnalyzingDocument state. The error entry
            // is built from an IllegalStateException together with a FRONT_ID frame spec.
            sequenceOf(
                captureUiState,
                CaptureUiState().HelpScreen(),
                CaptureUiState().TakePhotoManually(),
                CaptureUiState().ErrorFillTheFrame(false),
                CaptureUiState().ErrorMisalignedId(),
                CaptureUiState().ErrorBlurryId(),
                CaptureUiState().ErrorGlareId(),
                CaptureUiState().TakingPhoto(),
                CaptureUiState().TakingPhoto(3),
                CaptureUiState().TakingPhoto(2),
                CaptureUiState().TakingPhoto(1),
                CaptureUiState().TakingPhotoFlash(),
                CaptureUiState().ShowTheBackOfYourId(),
                CaptureUiState().AnalyzingDocument(),
                CaptureUiState().AnalyzingDocument(
                    documentType = DocumentType.BACK_ID,
                ),
                CaptureUiState().AnalyzingDocument(
                    documentType = DocumentType.PASSPORT,
                ),
                CaptureUiState().AnalyzingDocument().ErrorThereWasAProblem(
                    IdCapturePresentableError.from(IllegalStateException()),
                    CaptureUiState.CaptureFrameSpec.from(DocumentType.FRONT_ID, true),
                ),
                CaptureUiState().AnalyzingDocument().SuccessfullyProcessedContinue(),
            )
        }
    }
}
