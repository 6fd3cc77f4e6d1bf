/*
 * Two flow collectors sit between a stream of document analysis events and a downstream collector.
 * Each forwards only the event kinds it selects and silently drops every other value.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    // Only capture candidates and orientation changes are passed downstream.
    override suspend fun emit(value: T) {
        // This unchecked cast throws ClassCastException for any value that is not an analysis
        // event, which ends the collection.
        val event = value as DocumentAnalysisEvent
        if (event is DocumentAnalysisEvent.CaptureCandidate || event is DocumentAnalysisEvent.Orientation) {
            downstream.emit(value)
        }
    }
}

class AbortEventFilteringCollector<T>(
    private val downstream: FlowCollector<DocumentAnalysisEvent.AnalysisAbortEvent>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val event = value as DocumentAnalysisEvent
        if (event is DocumentAnalysisEvent.AnalysisAbortEvent) {
            // Forwards the smart-cast event, so the downstream sees only the narrower abort type.
            downstream.emit(event)
        }
    }
}
