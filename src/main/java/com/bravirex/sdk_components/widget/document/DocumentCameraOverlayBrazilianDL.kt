/*
 * Draws a camera overlay that darkens the screen outside a tall rounded frame, outlines the frame
 * with a vector border, and can show a preview image inside it. Frame size and position come from
 * the view's width and height through lazy properties. Each one is fixed the first time it is
 * read, so it must not be read before layout has given the view a nonzero size. dispatchDraw
 * paints the mask, the border, the preview and then child views, while onLayout and the
 * documentPreviewImage setter place the preview inside the frame.
 */
package com.bravirex.sdk_components.widget.document

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.bravirex.metamap_sdk.DrawableResourceIds

import display.px
import numbers.toIntExactCeil

internal class DocumentCameraOverlayBrazilianDL(context: Context?, attr: AttributeSet?) : View(context!!, attr) {

    private val rectAspectRatio = 1.2570533f

    /**
     * The frame spans the view width minus a margin on each side; for example, width 1080 with
     * margin 96 gives 888.
     */
    private val rectWidth by lazy { width - margin * 2 }

    /**
     * Rounded up to whole pixels, so a frame 888 wide gets ceil(1116.26) = 1117 of height.
     */
    private val rectHeight by lazy {
        (rectWidth * rectAspectRatio).toIntExactCeil()
    }

    private val margin by lazy {
        this.context.px(32f)
    }

    private val cornerRadius by lazy {
        // The mask stroke is centered on the grown rect, so its inner edge curves 1000 inside this
        // radius; the visible corner radius is rectWidth × 4 / 401, which is 4 for a frame 401
        // wide.
        rectWidth * 4f / 401 + 1000f
    }

    private val marginTop by lazy {
        // Centers the frame vertically, raises it by half a margin, and keeps at least half a
        // margin above it; height 1920, frame height 1117 and margin 96 give 401.5 − 48 = 353.5.
        maxOf(
            (height.toFloat() - rectHeight) / 2f - margin / 2,
            margin / 2f
        )
    }

    /**
     * With the 2000 stroke centered on this grown edge, the dark band reaches 1000 inward, ending
     * 1 pixel inside the frame, and 1000 outward over the area around it.
     */
    private val rect by lazy { RectF(margin - strokeOffset, marginTop - strokeOffset, margin.toFloat() + rectWidth + strokeOffset, marginTop + rectHeight + strokeOffset) }

    // The rect is grown by this offset so the wide stroke shades everything around the frame
    private val strokeOffset = 999f

    private val paint: Paint by lazy { Paint().apply {
            color = Color.argb(0xC0, 0x00, 0x00, 0x00)
            style = Paint.Style.STROKE
            strokeWidth = 2000f
    }
}


    private var previewAspectRatio = 1.2570533f

    var documentPreviewImage: Drawable? = null
        set(value) {
            field = value
            // The bounds read lazy layout values, which would be fixed from a zero width if read
            // now; before layout, onLayout sets the bounds instead.
            if (width != 0) {
                field?.setBounds(margin * 2, documentPreviewImageMarginTop, width - margin * 2, documentPreviewImageMarginTop + documentPreviewImageHeight.toIntExactCeil())
                invalidate()
            }
        }

    /**
     * Inset a further margin inside each side of the frame, matching the bounds from 2 × margin to
     * width − 2 × margin.
     */
    private val documentPreviewImageWidth by lazy { rectWidth - margin * 2 }
    private val documentPreviewImageHeight by lazy { (documentPreviewImageWidth * previewAspectRatio) }
    /**
     * Centers the preview vertically within the frame.
     */
    private val documentPreviewImageMarginTop by lazy { (marginTop + (rectHeight - documentPreviewImageHeight) / 2f).toIntExactCeil() }

    private val brDrivingLicenceCornerVector by lazy {
        // create can return null, and then dispatchDraw skips the border; its bounds are the frame
        // itself, without the stroke offset.
        val result = VectorDrawableCompat.create(this.context.resources, DrawableResourceIds.metamap_ic_bg_br_dl_borders, null)
        result?.setBounds(margin, marginTop.toIntExactCeil(), margin + rectWidth, marginTop.toIntExactCeil() + rectHeight)
        result
    }

    /**
     * The mask is drawn first, then the border and preview over it, then any child views above all
     * of them.
     */
    override fun dispatchDraw(canvas: Canvas) {
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        brDrivingLicenceCornerVector?.draw(canvas)
        documentPreviewImage?.draw(canvas)
        super.dispatchDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        documentPreviewImage?.setBounds(
            margin * 2,
            documentPreviewImageMarginTop,
            width - margin * 2,
            documentPreviewImageMarginTop + documentPreviewImageHeight.toIntExactCeil()
        )
    }
}
