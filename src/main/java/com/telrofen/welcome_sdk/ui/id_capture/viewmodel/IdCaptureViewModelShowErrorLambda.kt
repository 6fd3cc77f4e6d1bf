/*
 * Builds an error UI state from a thrown error, reusing it when it is already presentable and
 * converting it otherwise, while keeping the previous state inside the new one.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCapturePresentableError

internal class IdCaptureViewModelShowErrorLambda(
        private val error: Throwable,
        private val viewModel: IdCaptureViewModel
) : Function1<CaptureUiState, CaptureUiState> {
    override fun invoke(it: CaptureUiState): CaptureUiState {
        val presentableError = if (error is IdCapturePresentableError) error else IdCapturePresentableError.from(error)

        // The condensed layout sets the frame multiplier to 0.85; otherwise the frame spec is
        // copied unchanged.
        return when {
            !viewModel.shouldUseCondenseLayout -> CaptureUiState.ErrorThereWasAProblem(it, presentableError, it.captureFrameSpec.copy())
            else -> CaptureUiState.ErrorThereWasAProblem(it, presentableError, it.captureFrameSpec.copy(multiplier = 0.85f))
        }
    }
}
