/*
 * These flow wrappers apply the filtering collectors lazily. Nothing runs until collect is called,
 * and each collection re-collects the upstream through a new filter.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteringFlow<T>(private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(FilteringCollector(collector))
    }
}

class AbortEventFilteringFlow(
    private val upstream: Flow<DocumentAnalysisEvent>,
) : Flow<DocumentAnalysisEvent.AnalysisAbortEvent> {

    override suspend fun collect(collector: FlowCollector<DocumentAnalysisEvent.AnalysisAbortEvent>) {
        // Narrowing the element type here lets callers receive abort events without casting them.
        upstream.collect(AbortEventFilteringCollector(collector))
    }
}
