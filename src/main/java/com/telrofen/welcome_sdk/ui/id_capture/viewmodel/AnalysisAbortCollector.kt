/*
 * Handles each document-analysis abort event by recording its description in analytics, logging
 * the frame, switching the view model to the matching error state, and then pausing. A mutable
 * boolean shared with the creator is passed into the fill-the-frame state.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

private class AnalysisAbortCollector(
    private val viewModel: IdCaptureViewModel,
    private val noDocumentFlag: Ref.BooleanRef,
) : FlowCollector<DocumentAnalysisEvent.AnalysisAbortEvent> {

    override suspend fun emit(value: DocumentAnalysisEvent.AnalysisAbortEvent) {
        viewModel.analytics.storeEventValue(value.description)
        viewModel.frameLogger.addFrameLogAndSendConditionally(
            docType = viewModel.documentType,
            captureInfo = value.captureInfo,
            currentEvent = value,
        )
        when (value) {
            is DocumentAnalysisEvent.Blur -> viewModel.updateUiState(blurUiUpdate)
            is DocumentAnalysisEvent.Glare -> viewModel.updateUiState(glareUiUpdate)
            is DocumentAnalysisEvent.NotAligned -> viewModel.updateUiState {
                CaptureUiState.ErrorMisalignedId(it)
            }

            is DocumentAnalysisEvent.TooDark -> viewModel.updateUiState {
                CaptureUiState.ErrorTooDark(it)
            }

            is DocumentAnalysisEvent.NoDocumentDetected -> viewModel.updateUiState {
                CaptureUiState.ErrorFillTheFrame(it, noDocumentFlag.element)
            }.also { noDocumentFlag.element = false }
            else -> Unit
        }
        // The next event is not handled until this 1500 ms pause ends, so each error stays on
        // screen for at least that long.
        delay(1500)
    }
}
