/*
 * Stand-in for the maker's camera library (com.telrofen.camera, not served): the document analyzer the ID
 * capture makes with the recognition kit. It measures each frame through the kit's captureId and tells the
 * capture what the frame shows: too dark, no document filling the frame (its size
 * against the size constraint), blurred, glare, or a capture candidate (with the way the document is turned).
 */
package com.telrofen.camera.analysis.document

import android.graphics.Bitmap
import android.graphics.Color
import com.telrofen.recogkitandroid.IdCaptureKitAndroid

class DocumentAnalyzer private constructor(private val kit: IdCaptureKitAndroid, private val config: Config) {

    /** The document's width as a share of the frame's: from [min] to [max], scaled by the frame's [multiplier]. */
    class DocumentSizeConstraint(val min: Float = 0.5f, val max: Float = 1f, val multiplier: Float = 1f)

    class Config(val isPassport: Boolean, val constraints: () -> DocumentSizeConstraint = { DocumentSizeConstraint() })

    fun processBitmap(bitmap: Bitmap): DocumentAnalysisEvent {
        val result = kit.captureId(bitmap, config.isPassport)
        val quad = result.quad
        val width = (quad[1].x - quad[0].x + 1).toFloat()
        val height = (quad[3].y - quad[0].y + 1).toFloat()
        val info = DocumentAnalysisEvent.CaptureInfo(height > width, result.cls)
        val constraint = config.constraints()
        val share = maxOf(width / bitmap.width, height / bitmap.height) / constraint.multiplier
        return when {
            luminance(bitmap) < 40 -> DocumentAnalysisEvent.TooDark(info)
            result.cls < 0.5f || share < constraint.min || share > constraint.max -> DocumentAnalysisEvent.NoDocumentDetected(info)
            result.blur > 0.8f -> DocumentAnalysisEvent.Blur(info)
            result.glare > 0.1f -> DocumentAnalysisEvent.Glare(info)
            else -> DocumentAnalysisEvent.CaptureCandidate(bitmap, info)
        }
    }

    private fun luminance(bitmap: Bitmap): Int {
        val step = maxOf(1, minOf(bitmap.width, bitmap.height) / 50)
        var sum = 0L; var count = 0
        for (y in 0 until bitmap.height step step) for (x in 0 until bitmap.width step step) {
            val c = bitmap.getPixel(x, y)
            sum += (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000; count++
        }
        return (sum / count).toInt()
    }

    companion object {
        /** Null when the kit cannot analyse: the ID capture then has no analyzer. */
        fun initOrNull(kit: IdCaptureKitAndroid?, config: Config): DocumentAnalyzer? = kit?.let { DocumentAnalyzer(it, config) }
    }
}
