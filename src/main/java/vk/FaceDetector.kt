package vk

import android.graphics.Bitmap

/**
 * Tells whether a bitmap (RGB_565, even width) shows a face, with Android's face detector.
 */
class FaceDetector {
    fun detect(bitmap: Bitmap): Boolean =
        android.media.FaceDetector(bitmap.width, bitmap.height, 1)
            .findFaces(bitmap, arrayOfNulls(1)) > 0
}
