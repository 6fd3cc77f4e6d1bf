package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Point
import kotlin.math.abs

object QuadUtils {

    /** The area, in square pixels, of the polygon whose corners are [quad] in order (shoelace formula). */
    @JvmStatic
    fun calculateArea(quad: Array<Point>): Int {
        var twice = 0L
        for (i in quad.indices) {
            val a = quad[i]
            val b = quad[(i + 1) % quad.size]
            twice += a.x.toLong() * b.y - b.x.toLong() * a.y
        }
        return (abs(twice) / 2).toInt()
    }
}
