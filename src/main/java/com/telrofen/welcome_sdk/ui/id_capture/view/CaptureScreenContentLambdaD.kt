/*
 * Zero-argument callback that sends HelpCloseClicked to the supplied event handler every time it
 * is invoked.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent

private class CaptureScreenContentLambdaD(
    private val onEvent: (IdCaptureUiEvent) -> Unit
) : () -> Unit {
    override operator fun invoke() {
        onEvent(IdCaptureUiEvent.HelpCloseClicked)
    }
}
