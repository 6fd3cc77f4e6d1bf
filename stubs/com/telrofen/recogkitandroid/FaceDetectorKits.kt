/*
 * Stand-in for the maker's recogkitandroid library (com.telrofen.recogkitandroid, not served): the
 * selfie and ID-photo face detectors. Instead of the maker's neural model they look for a face the
 * plain way: skin-coloured pixels on a coarse grid, the largest connected patch of them, kept when
 * it is face-sized (big enough for the image, roughly as tall as wide).
 */
package com.telrofen.recogkitandroid

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect

class SelfieFaceDetectorKit @Throws(RecogKitInitException::class) constructor(modelPath: String) : ModelKit(modelPath) {
    /** A selfie face fills a good part of the frame. */
    fun detectFaces(bitmap: Bitmap): List<Rect> = FaceRegions.find(bitmap, 0.02f)
}

class IdFaceDetectorKit @Throws(RecogKitInitException::class) constructor(modelPath: String) : ModelKit(modelPath) {
    /** The portrait on an ID is small. */
    fun detectFaces(bitmap: Bitmap): List<Rect> = FaceRegions.find(bitmap, 0.005f)
}

internal object FaceRegions {
    private const val GRID = 64

    fun find(bitmap: Bitmap, minAreaFraction: Float): List<Rect> {
        val w = bitmap.width
        val h = bitmap.height
        val cell = maxOf(1, minOf(w, h) / GRID)
        val cols = w / cell
        val rows = h / cell
        val skin = BooleanArray(cols * rows) { i -> isSkin(bitmap.getPixel((i % cols) * cell + cell / 2, (i / cols) * cell + cell / 2)) }
        val seen = BooleanArray(skin.size)
        val faces = ArrayList<Rect>()
        val stack = ArrayDeque<Int>()
        for (start in skin.indices) {
            if (!skin[start] || seen[start]) continue
            var count = 0
            var left = cols; var top = rows; var right = -1; var bottom = -1
            stack.addLast(start); seen[start] = true
            while (stack.isNotEmpty()) {
                val i = stack.removeLast()
                val x = i % cols; val y = i / cols
                count++
                left = minOf(left, x); right = maxOf(right, x); top = minOf(top, y); bottom = maxOf(bottom, y)
                for (n in intArrayOf(i - 1, i + 1, i - cols, i + cols)) {
                    if (n < 0 || n >= skin.size || (n == i - 1 && x == 0) || (n == i + 1 && x == cols - 1)) continue
                    if (skin[n] && !seen[n]) { seen[n] = true; stack.addLast(n) }
                }
            }
            val bw = right - left + 1
            val bh = bottom - top + 1
            val ratio = bh.toFloat() / bw
            if (count >= minAreaFraction * cols * rows && ratio in 0.8f..2.0f && count >= 0.4f * bw * bh) {
                faces.add(Rect(left * cell, top * cell, (right + 1) * cell, (bottom + 1) * cell))
            }
        }
        return faces.sortedByDescending { it.width() * it.height() }
    }

    /** The common RGB rule for skin under daylight. */
    private fun isSkin(c: Int): Boolean {
        val r = Color.red(c); val g = Color.green(c); val b = Color.blue(c)
        return r > 95 && g > 40 && b > 20 && maxOf(r, g, b) - minOf(r, g, b) > 15 && r - g > 15 && r > b
    }
}
