/*
 * Stand-in for the maker's recogkitandroid library (com.telrofen.recogkitandroid, not served): the ID
 * capture kit. Instead of the maker's model it measures the frame plainly: the document is the region
 * that differs from the background at the frame's border, its four corners are the quad (the whole frame, with cls 0, when none is found); cls says
 * how much of a card-shaped region was found, blur is the lack of edge contrast inside it, glare the
 * share of blown-out pixels in it, and the side is "front" when a face-sized skin patch sits on it.
 */
package com.telrofen.recogkitandroid

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import kotlin.math.abs

class IdCaptureKitAndroid {

    class Result(
        @JvmField val cls: Float,
        @JvmField val quad: Array<Point>,
        @JvmField val blur: Float,
        @JvmField val glare: Float,
        @JvmField val side: String?,
    )

    class BarcodeQuad(@JvmField val quad: Array<Point>)

    fun captureId(bitmap: Bitmap, isPassport: Boolean): Result {
        val w = bitmap.width
        val h = bitmap.height
        val background = bitmap.getPixel(0, 0)
        var left = w; var top = h; var right = -1; var bottom = -1
        val step = maxOf(1, minOf(w, h) / 100)
        for (y in 0 until h step step) for (x in 0 until w step step) {
            if (distance(bitmap.getPixel(x, y), background) > 60) {
                left = minOf(left, x); right = maxOf(right, x); top = minOf(top, y); bottom = maxOf(bottom, y)
            }
        }
        if (right < left || bottom < top) return Result(0f, corners(0, 0, w - 1, h - 1), 1f, 0f, null)
        val bw = (right - left + 1).toFloat()
        val bh = (bottom - top + 1).toFloat()
        val aspect = maxOf(bw, bh) / minOf(bw, bh)
        val target = if (isPassport) 1.42f else 1.586f
        val cls = (1f - abs(aspect - target) / target).coerceIn(0f, 1f) * minOf(1f, bw * bh / (0.2f * w * h))
        var edges = 0f; var bright = 0; var count = 0
        for (y in top until bottom step step) for (x in left until right - step step step) {
            val c = bitmap.getPixel(x, y)
            edges += distance(c, bitmap.getPixel(x + step, y)).toFloat()
            if (Color.red(c) > 245 && Color.green(c) > 245 && Color.blue(c) > 245) bright++
            count++
        }
        val blur = if (count == 0) 1f else (1f - edges / count / 40f).coerceIn(0f, 1f)
        val glare = if (count == 0) 0f else bright.toFloat() / count
        val card = Bitmap.createBitmap(bitmap, left, top, bw.toInt(), bh.toInt())
        val side = if (FaceRegions.find(card, 0.005f).isEmpty()) "back" else "front"
        return Result(cls, corners(left, top, right, bottom), blur, glare, side)
    }

    private fun corners(left: Int, top: Int, right: Int, bottom: Int) =
        arrayOf(Point(left, top), Point(right, top), Point(right, bottom), Point(left, bottom))

    private fun distance(a: Int, b: Int): Int =
        abs(Color.red(a) - Color.red(b)) + abs(Color.green(a) - Color.green(b)) + abs(Color.blue(a) - Color.blue(b))
}
