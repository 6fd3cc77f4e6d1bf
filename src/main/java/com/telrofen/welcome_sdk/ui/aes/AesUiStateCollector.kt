/*
 * Applies each emitted AESUiState to AESActivity: its screen state, the adapter's document count
 * and the enabled state of both continue buttons.
 */
package com.telrofen.welcome_sdk.ui.aes

import kotlinx.coroutines.flow.FlowCollector

internal class AesUiStateCollector(
    private val activity: AESActivity
) : FlowCollector<AESUiState> {

    override suspend fun emit(state: AESUiState) {
        activity.updateViewState(state.aesScreenState)
        // Only the list size is passed, not the documents.
        activity.rvAdapter.updatedNumberOfDocs(state.pdfDocuments.size)
        activity.binding.continueBtn.isEnabled = state.isContinueButtonEnabled
        activity.binding.aesUploadDocsLayout.aesUploadDocsContinueBtn.isEnabled = state.isAesUploadContinueBtnEnabled
    }
}
