/*
 * Suspends while forwarding each viewModel UI state to this activity through AesUiStateCollector.
 */
package com.telrofen.welcome_sdk.ui.aes

internal suspend fun AESActivity.observeAesUiState() {
    viewModel.uiState
        .collect(AesUiStateCollector(activity = this))
}
