/*
 * Holds the arguments of one ManualCaptureButton call so the Compose runtime can repeat it through
 * invoke with the Composer it supplies.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import S0.b_2

import androidx.compose.runtime.Composer

import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent

import y0.i_2

// Re-invokes ManualCaptureButton with the captured arguments when its scope recomposes.
internal class ManualCaptureButtonLambda(
    private val modifier: i_2,
    private val onEvent: (IdCaptureUiEvent) -> Unit,
    private val enabled: Boolean,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        ManualCaptureButton(
            modifier,
            onEvent,
            enabled,
            composer,
            b_2.M(changed or 1)
        )
    }
}
