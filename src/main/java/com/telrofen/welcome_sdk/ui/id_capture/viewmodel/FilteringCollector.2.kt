package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector<T>(
    private val downstream: FlowCollector<DocumentAnalysisEvent.AnalysisAbortEvent>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val event = value as DocumentAnalysisEvent
        if (event is DocumentAnalysisEvent.AnalysisAbortEvent) {
            downstream.emit(event)
        }
    }
}
