package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector behind the mapped flow: every incoming event is passed on downstream
 * as a [DocumentAnalysisEvent.BoundsDetected].
 */
class IdCaptureViewModelSendAnalyticsEventForFirstClassificationInlinedMapFlowCollector2<T>(
    private val downstream: FlowCollector<DocumentAnalysisEvent.BoundsDetected>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val event = value as DocumentAnalysisEvent
        downstream.emit(event as DocumentAnalysisEvent.BoundsDetected)
    }
}
