package com.telrofen.welcome_sdk.commons.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A colour laid over the camera preview with a hole the user's face (or nothing) shows through: none in
 * [Mode.FULLSCREEN], an oval in [Mode.SELFIE], a circle in [Mode.CIRCLE]. The overlay and the hole's tint change
 * colour with a short animation.
 */
class OverlayWithHoleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    enum class Mode { FULLSCREEN, SELFIE, CIRCLE }

    private var mode = Mode.FULLSCREEN
    private var overlayColor = Color.TRANSPARENT
    private var holeColor = Color.TRANSPARENT
    private var hasHole = false
    private var circleDiameter = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setMode(mode: Mode) {
        this.mode = mode
        hasHole = mode != Mode.FULLSCREEN
        invalidate()
    }

    fun setCircleDiameter(diameter: Float) {
        circleDiameter = diameter
    }

    /** The circle's radius: half the set diameter, or of the view's shorter side when none was set. */
    fun circleRadius(): Float = (if (circleDiameter > 0f) circleDiameter else minOf(width, height).toFloat()) / 2f

    /** Closes the hole: the overlay covers the whole view. */
    fun clearHole() {
        hasHole = false
        invalidate()
    }

    /** Back to a clear overlay without a hole. */
    fun resetState() {
        clearHole()
        overlayColor = Color.TRANSPARENT
        holeColor = Color.TRANSPARENT
    }

    fun animateToColor(color: Int, onEnd: () -> Unit) = animateOverlayColor(color, onEnd)

    fun animateOverlayColor(color: Int, onEnd: () -> Unit) =
        animateColor(overlayColor, color, { overlayColor = it }, onEnd)

    fun animateHoleColor(color: Int, onEnd: () -> Unit) = animateColor(holeColor, color, { holeColor = it }, onEnd)

    private fun animateColor(from: Int, to: Int, apply: (Int) -> Unit, onEnd: () -> Unit) {
        ValueAnimator.ofObject(ArgbEvaluator(), from, to).apply {
            duration = ANIMATION_MS
            addUpdateListener {
                apply(it.animatedValue as Int)
                invalidate()
            }
            doOnEndOrNow(this, onEnd)
            start()
        }
    }

    private fun doOnEndOrNow(animator: ValueAnimator, onEnd: () -> Unit) {
        animator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) = onEnd()
        })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(overlayColor)
        if (!hasHole) return
        val hole = when (mode) {
            Mode.CIRCLE -> circleRadius().let { RectF(width / 2f - it, height / 2f - it, width / 2f + it, height / 2f + it) }
            else -> RectF(width * 0.15f, height * 0.15f, width * 0.85f, height * 0.65f)
        }
        canvas.drawOval(hole, clearPaint)
        paint.color = holeColor
        canvas.drawOval(hole, paint)
    }

    private companion object {
        const val ANIMATION_MS = 300L
    }
}
