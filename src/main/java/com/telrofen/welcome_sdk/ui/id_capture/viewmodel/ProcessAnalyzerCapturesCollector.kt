/*
 * Each analysis event is routed to the view model. Capture candidates go to the auto-capture
 * handler, orientation events go to the orientation check, and other kinds are ignored.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ProcessAnalyzerCapturesCollector(private val viewModel: IdCaptureViewModel) : FlowCollector<DocumentAnalysisEvent> {

    /**
     * Suspends until the view model's handler returns, so the upstream emitter waits while each
     * event is handled.
     */
    override suspend fun emit(value: DocumentAnalysisEvent) = handleEvent(value)

    private suspend fun handleEvent(event: DocumentAnalysisEvent) {
        when (event) {
            is DocumentAnalysisEvent.CaptureCandidate -> viewModel.handleAutoCaptureObtained(event)
            is DocumentAnalysisEvent.Orientation -> viewModel.switchOrientationIfNeeded(event.isVertical)
            else -> Unit
        }
    }
}
