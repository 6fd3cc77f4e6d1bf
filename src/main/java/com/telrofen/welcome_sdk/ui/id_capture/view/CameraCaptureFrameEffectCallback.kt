/*
 * Copies each animation frame's float value into the held callback's value property, and is passed
 * as the block to animateTo.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal class CameraCaptureFrameEffectCallback(
    private val callback: S0.H_2
) : (Animatable<Float, AnimationVector1D>) -> Unit {
    override fun invoke(animatable: Animatable<Float, AnimationVector1D>) {
        callback.value = animatable.value
    }
}
