/*
 * Turns a flow of document analysis events into a flow of bounds-detected events. Collecting it
 * collects the upstream flow through a collector that casts each event and passes it on
 * downstream, so upstream must only yield BoundsDetected events.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps the upstream document analysis events to bounds-detected events.
 */
class IdCaptureViewModelSendAnalyticsEventForFirstClassificationInlinedMapFlow(
    private val upstream: Flow<DocumentAnalysisEvent>
) : Flow<DocumentAnalysisEvent.BoundsDetected> {

    override suspend fun collect(collector: FlowCollector<DocumentAnalysisEvent.BoundsDetected>) {
        upstream.collect(
            IdCaptureViewModelSendAnalyticsEventForFirstClassificationInlinedMapFlowCollector2<DocumentAnalysisEvent>(collector)
        )
    }
}
