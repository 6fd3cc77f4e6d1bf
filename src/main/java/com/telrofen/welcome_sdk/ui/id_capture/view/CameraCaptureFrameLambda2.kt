/*
 * A per-frame callback object: each invocation forwards the animatable's current value to
 * updateCaptureFrameSecondaryValue for the held captureState. cameraState and valuesState are
 * file-level counters shared by all instances and updated around that call.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import capture.CaptureState

private var cameraState = 0

private var valuesState = 1

internal class CameraCaptureFrameLambda2(private val captureState: CaptureState) :
    (Animatable<Float, AnimationVector1D>) -> Unit {
    override fun invoke(animatable: Animatable<Float, AnimationVector1D>) {
        var step = valuesState + 65
        cameraState = step % 128
        val odd = step % 2
        valuesState = (cameraState + 121) % 128
        // Reads animatable.value at call time, so the callback should be invoked from an animation
        // block to report the current frame's value.
        updateCaptureFrameSecondaryValue(
            captureState,
            animatable.value
        )
        cameraState = (valuesState + 59) % 128
        if (odd != 0) {
            throw NullPointerException()
        }
        step = valuesState + 33
        cameraState = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }
}
