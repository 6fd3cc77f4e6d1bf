package com.telrofen.welcome_sdk.ui.id_capture.view

import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent

internal object PreviewCaptureScreenSmallEstateLambda : Function1<IdCaptureUiEvent, Unit>{
    // Events are ignored in the preview.
    override fun invoke(event: IdCaptureUiEvent) {
    }
}
