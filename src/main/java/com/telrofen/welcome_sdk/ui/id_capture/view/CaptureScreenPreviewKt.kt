/*
 * Shows CaptureScreenContent for one fixed CaptureUiState in previews. PreviewCaptureScreen hands
 * the state to PreviewCaptureScreenWithState, which supplies the remaining arguments.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import Ok.r_2

import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

/**
 * Preview of [CaptureScreenContent] for the given [state].
 */
@Composable
private fun PreviewCaptureScreen(
    state: CaptureUiState,
) {
    PreviewCaptureScreenWithState(state)
}

@Composable
private fun PreviewCaptureScreenWithState(state: CaptureUiState) {
    // The state goes through r_2::c to become something collectAsState can observe, onEvent drops
    // every event, and previewView is a blank View made from the composition's Context.
    CaptureScreenContent(
        uiState = state.let(r_2::c).collectAsState(),
        onEvent = {},
        previewView = LocalContext.current.let(::View),
    )
}
