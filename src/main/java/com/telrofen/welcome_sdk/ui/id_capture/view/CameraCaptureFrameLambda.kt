/*
 * Draw callback that makes two calls on the given draw scope: the first uses the stored color, and
 * the second uses the stored offsets.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import Ca.u0_2
import k1.w_2
import m1.e_2

private class CameraCaptureFrameLambda(
    private val color: Long,
    private val strokeWidth: Float,
    private val offsetX: Long,
    private val offsetY: Long,
) : Function1<e_2, Unit> {

    override fun invoke(drawScope: e_2) {
        e_2.b0(drawScope, color, 0L, 0L, 0f, 126)

        // The size is square, with strokeWidth in both dimensions.
        val size = u0_2.a(strokeWidth, strokeWidth)
        e_2.e0(
            drawScope,
            w_2.j,
            offsetX,
            offsetY,
            size,
            null,
            112
        )
    }
}
