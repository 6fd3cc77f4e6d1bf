package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.Base64
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

object BitmapUtils {

    // One reusable bitmap per caller tag, so frames are copied into it instead of piling up
    private val protectedBitmaps = HashMap<String, Bitmap>()

    /** Writes [bitmap] as a JPEG of the given [quality] to [file] and returns the file. */
    @JvmStatic
    @JvmOverloads
    fun saveBitmapToFile(bitmap: Bitmap, file: File, quality: Int = 100): File {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        return file
    }

    @JvmStatic
    fun saveBitmapToFile(bitmap: Bitmap, dir: File, name: String): File = saveBitmapToFile(bitmap, File(dir, name))

    @JvmStatic
    fun getBitmapFromFile(file: File): Bitmap? = decodeFile(file, null)

    @JvmStatic
    fun getBase64FromBitmap(bitmap: Bitmap?): String? {
        if (bitmap == null) return null
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
    }

    /** Decodes [bytes], subsampled by powers of two until the image fits [maxWidth] x [maxHeight]. */
    @JvmStatic
    fun decodeByteArray(bytes: ByteArray, maxWidth: Int, maxHeight: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize(bounds, maxWidth, maxHeight) }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
    }

    /**
     * The image in [file], turned upright by its EXIF orientation and scaled down to fit [maxWidth] x [maxHeight];
     * null when the file holds no image.
     */
    @JvmStatic
    fun getScaledRotatedBitmapThatFitsBounds(file: File, maxWidth: Int, maxHeight: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        decodeFile(file, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        val rotation = ExifInterface(file.path).rotationDegrees
        // The stored image is fitted to the bounds as they lie before it is turned
        val fitWidth = if (rotation % 180 == 0) maxWidth else maxHeight
        val fitHeight = if (rotation % 180 == 0) maxHeight else maxWidth
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize(bounds, fitWidth, fitHeight) }
        val decoded = decodeFile(file, options) ?: return null
        val scale = minOf(1f, fitWidth.toFloat() / decoded.width, fitHeight.toFloat() / decoded.height)
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        matrix.postRotate(rotation.toFloat())
        return Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
    }

    @JvmStatic
    fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableId)!!
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /** A copy of [bitmap] drawn into the one bitmap kept for [tag], which is made anew only when the size changes. */
    @JvmStatic
    fun getMemoryLeakProtectedBitmap(bitmap: Bitmap, tag: String): Bitmap {
        var kept = protectedBitmaps[tag]
        if (kept == null || kept.isRecycled || kept.width != bitmap.width || kept.height != bitmap.height) {
            kept?.recycle()
            kept = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            protectedBitmaps[tag] = kept
        }
        kept!!.eraseColor(Color.TRANSPARENT)
        Canvas(kept).drawBitmap(bitmap, 0f, 0f, null)
        return kept
    }

    @JvmStatic
    fun deleteMemoryLeakProtectedBitmap(tag: String) {
        protectedBitmaps.remove(tag)?.recycle()
    }

    /** A copy of [bitmap] in which every pixel that is not transparent has [color]. */
    @JvmStatic
    fun getNewColorBitmap(bitmap: Bitmap, color: Int): Bitmap {
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply { colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) }
        Canvas(result).drawBitmap(bitmap, 0f, 0f, paint)
        return result
    }

    private fun decodeFile(file: File, options: BitmapFactory.Options?): Bitmap? =
        file.inputStream().buffered().use { BitmapFactory.decodeStream(it, null, options) }

    private fun sampleSize(bounds: BitmapFactory.Options, maxWidth: Int, maxHeight: Int): Int {
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2
        }
        return sample
    }
}
