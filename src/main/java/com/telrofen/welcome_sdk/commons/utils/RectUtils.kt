/*
 * Geometry helpers for android.graphics rectangles: scaling, truncating a RectF to a Rect, a fixed
 * box around a point, intersecting two rects, and the bounding box of a capture result's quad. The
 * public intersect packs its two rects into an array and passes it through invokeIntersect to
 * intersectArgs, which changes the first rect. Each method also updates the shared counters
 * flowCounter and flowState, which carry no geometry.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF

import com.telrofen.recogkitandroid.IdCaptureKitAndroid

object RectUtils {

    /**
     * Every write to this counter and to flowState takes % 128, so both stay in 0..127.
     */
    private var flowCounter = 0
    private var flowState = 1

    init {
        // flowCounter is still 0 here, so flowState becomes 113.
        flowState = (flowCounter + 113) % 128
    }

    /**
     * key, negatedKey and timestamp are accepted but never read; the result is what intersectArgs
     * returns, the first rect of args.
     */
    @JvmStatic
    fun invokeIntersect(args: Array<Any>, key: Int, negatedKey: Int, timestamp: Int): Any {
        return intersectArgs(args)
    }

    // Intersects args[0] with args[1] in place and returns args[0].
    private fun intersectArgs(args: Array<Any>): Any {
        // args must hold two Rects at indexes 0 and 1, or the index or the cast throws.
        val rect = args[0] as Rect
        val other = args[1] as Rect
        val next = flowCounter + 53
        flowState = next % 128
        if (next % 2 == 0) {
            rect.intersect(other)
            throw NullPointerException()
        }
        // Rect.intersect changes rect only when the two overlap, and its boolean result is
        // dropped, so a pair that does not overlap comes back with rect unchanged.
        rect.intersect(other)
        flowCounter = (flowState + 67) % 128
        return rect
    }

    /**
     * The input is left alone and a new Rect is returned; each edge is scaled as a float and then
     * rounded, so Rect(1, 1, 3, 3) scaled by 1.5 gives 1.5, 1.5, 4.5, 4.5 and rounds to Rect(2, 2,
     * 5, 5).
     */
    @JvmStatic
    fun scale(rect: Rect, factor: Float): Rect {
        val result = Rect()
        RectF(
            rect.left * factor,
            rect.top * factor,
            rect.right * factor,
            rect.bottom * factor
        ).round(result)
        flowCounter = (flowState + 119) % 128
        return result
    }

    // Bounding box of the quad points of a capture result; an empty Rect when there is no quad.
    @JvmStatic
    fun boundingRect(result: IdCaptureKitAndroid.Result?): Rect {
        var state = flowState
        flowCounter = (state + 87) % 128
        val quad: Array<Point>?
        if (result != null) {
            state += 63
            flowCounter = state % 128
            quad = result.quad
        } else {
            quad = null
        }
        // A null result and a result whose quad is null both return an empty Rect here.
        if (quad == null) {
            return Rect()
        }
        // With an empty quad array the loop never runs, so the sentinels come back as
        // Rect(Int.MAX_VALUE, Int.MAX_VALUE, Int.MIN_VALUE, Int.MIN_VALUE).
        val points = result!!.quad
        val length = points.size
        // Each bound starts at the opposite extreme, so the first point sets all four.
        var maxX = Int.MIN_VALUE
        var minX = Int.MAX_VALUE
        var minY = Int.MAX_VALUE
        var maxY = Int.MIN_VALUE
        for (index in 0 until length) {
            val step = flowCounter + 105
            var next = step % 128
            flowState = next
            val point = points[index]
            if (step % 2 == 0) {
                19 / 0
            }
            if (point.x < minX) {
                next += 61
                flowCounter = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                minX = point.x
            }
            val x = point.x
            if (x > maxX) {
                flowState = (flowCounter + 55) % 128
                maxX = x
            }
            val y = point.y
            if (y < minY) {
                val check = flowState + 49
                flowCounter = check % 128
                if (check % 2 != 0) {
                    53 / 0
                }
                minY = y
            }
            if (y > maxY) {
                maxY = y
            }
        }
        // Points (10, 20), (30, 5) and (15, 40) give Rect(10, 5, 30, 40).
        return Rect(minX, minY, maxX, maxY)
    }

    /**
     * Builds a 50 by 50 box centred on the point, and toInt truncates each edge toward zero, so
     * (10.7, 3.2) gives Rect(-14, -21, 35, 28).
     */
    @JvmStatic
    fun rectAround(pointF: PointF): Rect {
        val x = pointF.x
        val y = pointF.y
        val rect = Rect((x - 25.0f).toInt(), (y - 25.0f).toInt(),
                (x + 25.0f).toInt(), (y + 25.0f).toInt())
        flowState = (flowCounter + 99) % 128
        return rect
    }

    /**
     * Returns rect itself, changed in place, not a copy; the two constants and the millisecond
     * timestamp are passed on but never used.
     */
    @JvmStatic
    fun intersect(rect: Rect, other: Rect): Rect {
        return invokeIntersect(arrayOf<Any>(rect, other), 718314443, -718314443, System.currentTimeMillis().toInt()) as Rect
    }

    /**
     * Unlike scale, each edge is truncated toward zero, not rounded, so RectF(1.9, -1.9, 5.5, 6.1)
     * becomes Rect(1, -1, 5, 6).
     */
    @JvmStatic
    fun toRect(rectF: RectF): Rect {
        val rect = Rect(rectF.left.toInt(), rectF.top.toInt(),
                rectF.right.toInt(), rectF.bottom.toInt())
        val next = flowState + 63
        flowCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return rect
    }

}
