package com.telrofen.welcome_sdk.ui.camera.video_selfie

import android.graphics.Rect

/**
 * The area of the camera frame where the face (or the ID) has to lie, moved and scaled from the screen's frame
 * views into the preview's coordinates.
 */
class FacePositionConstraint(var left: Float, var top: Float, var right: Float, var bottom: Float) {

    constructor(left: Int, top: Int, right: Int, bottom: Int) :
        this(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())

    /** Scales about the point at [verticalBias] of the height, in the middle of the width. */
    fun scaleWithVerticalBias(scale: Float, verticalBias: Float) {
        val cx = (left + right) / 2f
        val cy = top + (bottom - top) * verticalBias
        left = cx + (left - cx) * scale
        right = cx + (right - cx) * scale
        top = cy + (top - cy) * scale
        bottom = cy + (bottom - cy) * scale
    }

    fun offsetBy(dx: Float, dy: Float) {
        left += dx
        right += dx
        top += dy
        bottom += dy
    }

    fun scaleFromOrigin(scale: Float) {
        left *= scale
        top *= scale
        right *= scale
        bottom *= scale
    }

    fun scaleFromCenter(scale: Float) {
        scaleWithVerticalBias(scale, 0.5f)
    }

    /** True when [rect] lies wholly inside. */
    fun contains(rect: Rect): Boolean =
        rect.left >= left && rect.top >= top && rect.right <= right && rect.bottom <= bottom
}
