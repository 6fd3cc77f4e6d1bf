package com.telrofen.welcome_sdk.ui.id_capture.view

import Lk.z_2
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import j1.e_2
import s0.H_2

/** Animates [scale] to the value unpacked from [targetValue] using [spec]. */
suspend fun z_2.cameraCaptureFrameEffect(
    scale: Animatable<Float, AnimationVector1D>,
    targetValue: Long,
    spec: H_2,
    callback: S0.H_2,
) {
    scale.animateTo(e_2.b(targetValue), spec, block = CameraCaptureFrameEffectCallback(callback))
}
