/*
 * Shows a detected document outline as a stroked and filled quadrilateral over a camera frame.
 * updateCornerPoints stores the source frame size and four corner points, rotated into view
 * orientation, as the x and y of four child views. It then cancels any pending reset and redraws.
 * dispatchDraw scales the canvas from source size to view size and draws the edges and fill from
 * those coordinates. scheduleReset posts a collapse of every corner to the origin on the main
 * thread 600 ms later, unless a newer updateCornerPoints call cancels it first.
 */
package com.bravirex.sdk_components.widget.document

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.bravirex.metamap_sdk.ColorResourceIds
import com.bravirex.metamap_sdk.Dimens

internal class DocumentScanCanvasView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private var fillPaint = Paint()
    private var strokePaint = Paint()
    /**
     * Null until the first updateCornerPoints call; while either is null, dispatchDraw draws
     * without scaling.
     */
    private var sourceWidth: Float? = null
    private var sourceHeight: Float? = null
    /**
     * Bound to the main looper, so resetRunnable runs on the UI thread that also draws this view.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        fillPaint.color = ContextCompat.getColor(context, ColorResourceIds.metamap_smart_capture)
        strokePaint.color = ContextCompat.getColor(context, ColorResourceIds.metamap_smart_capture_border)
        strokePaint.strokeWidth = context.resources.getDimension(Dimens._2sdp)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.isAntiAlias = true
        fillPaint.isAntiAlias = true
    }

    /**
     * These views hold the corner coordinates, in source-frame units, in their x and y for
     * dispatchDraw to read.
     */
    private var topLeftCorner = View(context)
    private var topRightCorner = View(context)
    private var bottomRightCorner = View(context)
    private var bottomLeftCorner = View(context)

    init {
        topLeftCorner.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        topRightCorner.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        bottomRightCorner.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        bottomLeftCorner.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        // Every corner starts at the origin, so the quadrilateral is collapsed to one point until
        // the first update.
        resetCornerPositions()

        addView(topLeftCorner)
        addView(topRightCorner)
        addView(bottomRightCorner)
        addView(bottomLeftCorner)
    }

    private fun resetCornerPositions() {
        topLeftCorner.x = 0f
        topLeftCorner.y = 0f
        topRightCorner.x = 0f
        topRightCorner.y = 0f
        bottomRightCorner.x = 0f
        bottomRightCorner.y = 0f
        bottomLeftCorner.x = 0f
        bottomLeftCorner.y = 0f
    }

    /**
     * Each call posts another reset, and updateCornerPoints removes every pending one, so the
     * outline clears only after 600 ms with no updates.
     */
    fun scheduleReset() {
        handler.postDelayed(resetRunnable, 600)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first, and the scaling below affects only the outline drawn after
        // them; for example, a 480×640 source in a 1080×1440 view scales by 2.25 on both axes.
        super.dispatchDraw(canvas)

        // Map the source frame coordinates onto this view's size
        sourceWidth?.let { widthSource ->
            sourceHeight?.let { heightSource ->
                canvas.scale(width / widthSource, height / heightSource)
            }
        }

        // The edges are stroked first, and the filled path below is painted over the inner half of
        // each stroke.
        canvas.drawLine(
            topLeftCorner.x, topLeftCorner.y,
            bottomLeftCorner.x, bottomLeftCorner.y,
            strokePaint
        )

        canvas.drawLine(
            topLeftCorner.x, topLeftCorner.y,
            topRightCorner.x, topRightCorner.y,
            strokePaint
        )

        canvas.drawLine(
            bottomRightCorner.x, bottomRightCorner.y,
            bottomLeftCorner.x, bottomLeftCorner.y,
            strokePaint
        )

        canvas.drawLine(
            topRightCorner.x, topRightCorner.y,
            bottomRightCorner.x, bottomRightCorner.y,
            strokePaint
        )

        val path = Path()
        path.moveTo(topLeftCorner.x, topLeftCorner.y)
        path.lineTo(topRightCorner.x, topRightCorner.y)
        path.lineTo(bottomRightCorner.x, bottomRightCorner.y)
        path.lineTo(bottomLeftCorner.x, bottomLeftCorner.y)
        path.close()
        canvas.drawPath(path, fillPaint)
    }

    /**
     * Expects at least four points, ordered top-left, top-right, bottom-right, bottom-left; with
     * fewer, indexing throws IndexOutOfBoundsException. With sourceWidth 480, the point (100, 50)
     * maps to (480 − 50, 100) = (430, 100).
     */
    fun updateCornerPoints(sourceWidth: Float, sourceHeight: Float, points: List<Point>) {
        this.sourceWidth = sourceWidth
        this.sourceHeight = sourceHeight
        // Points arrive rotated by 90 degrees relative to the view
        topLeftCorner.x = sourceWidth - points[0].y
        topLeftCorner.y = points[0].x.toFloat()
        topRightCorner.x = sourceWidth - points[1].y
        topRightCorner.y = points[1].x.toFloat()
        bottomRightCorner.x = sourceWidth - points[2].y
        bottomRightCorner.y = points[2].x.toFloat()
        bottomLeftCorner.x = sourceWidth - points[3].y
        bottomLeftCorner.y = points[3].x.toFloat()
        
        // A fresh detection cancels any scheduled reset, so the outline stays on screen while
        // updates keep arriving.
        handler.removeCallbacks(resetRunnable)
        invalidate()
    }

    /**
     * Stops any animation on the corner views and collapses them to the origin, so the next draw
     * shows no quadrilateral.
     */
    private val resetRunnable = Runnable {
        topLeftCorner.clearAnimation()
        topRightCorner.clearAnimation()
        bottomRightCorner.clearAnimation()
        bottomLeftCorner.clearAnimation()
        resetCornerPositions() // Reset positions
        invalidate()
    }

    companion object

}
