/*
 * Calls the suspending block to get a flow, then collects it with a StartNetworkCallCollector
 * built from the result callback and view model.
 */
package com.telrofen.welcome_sdk.ui.aes

import com.telrofen.welcome_sdk.data.remote.beans.ResponseSignDocument
import kotlinx.coroutines.flow.Flow

internal class AESViewModelStartNetworkCall2(
    private val block: suspend () -> Flow<*>,
    private val onResult: (ResponseSignDocument) -> Unit,
    private val model: AESViewModel
) {

    suspend fun collectFlow() {
        // The block runs again on each collectFlow call, before collection starts.
        val flow = block()
        // collect flow with a handler
        flow.collect(StartNetworkCallCollector(onResult, model))
    }
}
