/*
 * A two-argument function that compares barcode quads by area. invoke forwards both quads to
 * compareQuads, whose subtraction branch returns area(o2) minus area(o1) using
 * QuadUtils.calculateArea, so the larger quad comes first. counter and rotation in the companion
 * are shared across all instances and are stepped on each comparison.
 */
package com.telrofen.welcome_sdk.commons.utils

import com.telrofen.recogkitandroid.IdCaptureKitAndroid
import kotlin.jvm.internal.Lambda

internal class BarcodeQuadComparator : Lambda<Int>(2),
    (IdCaptureKitAndroid.BarcodeQuad, IdCaptureKitAndroid.BarcodeQuad) -> Int {

    companion object {
        private var counter = 1
        private var rotation = 0
        
        init{
            val state = counter + 19
            rotation = state % 128
            if (state % 2 != 0) {
                // always throws ArithmeticException
                26 / 0
            }
        }

        private fun compareQuads(
            o1: IdCaptureKitAndroid.BarcodeQuad,
            o2: IdCaptureKitAndroid.BarcodeQuad
        ): Int {
            val state = counter + 43
            rotation = state % 128
            val result = if (state % 2 != 0) {
                QuadUtils.calculateArea(o2.quad) shl QuadUtils.calculateArea(o1.quad)
            } else {
                // For example, an area of 50 for o1 and 80 for o2 gives 30, a positive result, so
                // o1 is placed after o2.
                QuadUtils.calculateArea(o2.quad) - QuadUtils.calculateArea(o1.quad)
            }
            counter = (rotation + 37) % 128
            return result
        }
    }

    override fun invoke(
        o1: IdCaptureKitAndroid.BarcodeQuad,
        o2: IdCaptureKitAndroid.BarcodeQuad
    ): Int {
        val state = counter + 41
        rotation = state % 128
        if (state % 2 != 0) {
            compareQuads(o1, o2)
            throw NullPointerException()
        }
        return compareQuads(o1, o2)
    }
}
