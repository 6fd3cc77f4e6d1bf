/*
 * Converts a camera frame in four steps. It copies the frame's planes into an NV21 array,
 * JPEG-compresses that at quality 90 through YuvImage, decodes the JPEG as RGB_565, then crops and
 * rotates it. Any exception on the way is returned as a Failure instead of being thrown, including
 * a null from decodeByteArray, which surfaces at decoded.width.
 */
package nk

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import java.io.ByteArrayOutputStream

sealed class ConversionResult {
    data class Success(val bitmap: Bitmap) : ConversionResult()

    data class Failure(val error: Exception) : ConversionResult()
}

/**
 * Turns a camera frame (YUV_420_888) into an upright RGB_565 bitmap of even width, as the face
 * detector needs.
 */
object ImageConverter {
    fun convert(image: Image, rotationDegrees: Int): ConversionResult = try {
        val nv21 = toNv21(image)
        val jpeg = ByteArrayOutputStream().also {
            YuvImage(nv21, ImageFormat.NV21, image.width, image.height, null)
                .compressToJpeg(Rect(0, 0, image.width, image.height), JPEG_QUALITY, it)
        }.toByteArray()
        val options = BitmapFactory.Options().apply { inPreferredConfig = Bitmap.Config.RGB_565 }
        val decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size, options)
        // Drops the last column when the decoded width is odd, so 641 becomes 640. The crop
        // happens before the rotation is applied.
        val upright = Bitmap.createBitmap(
            decoded, 0, 0, decoded.width - decoded.width % 2, decoded.height,
            Matrix().apply { postRotate(rotationDegrees.toFloat()) }, false
        )
        // copy with false gives a new bitmap that cannot be modified.
        ConversionResult.Success(upright.copy(Bitmap.Config.RGB_565, false))
    } catch (e: Exception) {
        ConversionResult.Failure(e)
    }

    /**
     * Y plane, then V and U interleaved, read pixel by pixel so any row and pixel stride works.
     */
    private fun toNv21(image: Image): ByteArray {
        val width = image.width
        val height = image.height
        // Full-size luma plus quarter-size V and U: 640×480 gives 307200 + 153600 = 460800 bytes.
        val out = ByteArray(width * height * 3 / 2)
        var index = 0
        val (y, u, v) = image.planes
        for (row in 0 until height) for (col in 0 until width) {
            // The absolute get reads by index without moving the buffer's position.
            out[index++] = y.buffer.get(row * y.rowStride + col * y.pixelStride)
        }
        for (row in 0 until height / 2) for (col in 0 until width / 2) {
            out[index++] = v.buffer.get(row * v.rowStride + col * v.pixelStride)
            out[index++] = u.buffer.get(row * u.rowStride + col * u.pixelStride)
        }
        return out
    }

    private const val JPEG_QUALITY = 90
}
