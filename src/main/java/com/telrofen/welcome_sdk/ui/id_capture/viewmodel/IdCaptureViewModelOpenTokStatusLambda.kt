package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.commons.OpenTokBinder
import coroutines.Scope
import kotlinx.coroutines.flow.n

internal class IdCaptureViewModelOpenTokStatusLambda(private val viewModel: IdCaptureViewModel) {
    // Waits on the binder's session init flow for its result
    suspend operator fun invoke(scope: Scope): OpenTokBinder.OpenTokSessionInitResult {
        return viewModel.openTokBinder.sessionInitResults().n()
    }
}
