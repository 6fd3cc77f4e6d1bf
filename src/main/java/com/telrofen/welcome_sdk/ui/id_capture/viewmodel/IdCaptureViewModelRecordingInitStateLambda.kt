/*
 * Maps a screen recording init state to true once that state is anything other than Initializing.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer

internal class IdCaptureViewModelRecordingInitStateLambda {

    suspend operator fun invoke(it: ScreenRecordingInitializer.ScreenRecordingInitState): Boolean {
        return it != ScreenRecordingInitializer.ScreenRecordingInitState.Initializing
    }
}
