/*
 * Searches a still bitmap for a face by testing up to four quarter-turn rotations on the Default
 * dispatcher. It returns true at the first rotation where the detector finds one. Each pass
 * rotates the bitmap, copies it to RGB_565, pads odd sides by one pixel and then runs the
 * detector, which is created lazily on first use. The angle is kept between calls: after a hit the
 * next call starts at that angle, and resetRotation() returns it to zero.
 */
package com.bravirex.sdk_components.featue_common.ui.camera.face_detection

import android.graphics.Bitmap
import android.graphics.Matrix
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vk.FaceDetector

internal class DocumentFaceDetector {

    private val imageProcessor by lazy { FaceDetector() }
    private val rotationMatrix = Matrix()
    /**
     * Grows by 90 per failed pass without wrapping; a call with no face adds 360, the same
     * orientation.
     */
    private var rotationAngle = 0f

    companion object {
        private const val QUARTER_ROTATION_ANGLE = 90f
        private const val FULL_ROTATION_ANGLE = 360f
        /**
         * 360 / 90 gives four passes.
         */
        private const val NUMBER_OF_ROTATIONS = (FULL_ROTATION_ANGLE / QUARTER_ROTATION_ANGLE).toInt()
    }

    suspend fun detectFace(bitmap: Bitmap) = withContext(Dispatchers.Default) {
        repeat(NUMBER_OF_ROTATIONS) {
            // The matrix is set to the current angle, so the passes cover all four quarter
            // turns.
            rotationMatrix.setRotate(rotationAngle)

            // A 90 or 270 degree turn swaps the sides, so 640x480 becomes 480x640.
            val rotatedBitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                rotationMatrix,
                true
            )
            val convertedBitmap: Bitmap = rotatedBitmap.copy(Bitmap.Config.RGB_565, false)
            // The detector needs even dimensions
            val readyToDetectionBitmap = run {
                var newBitmap = convertedBitmap
                if (newBitmap.width % 2 == 1) {
                    // A 479-pixel width is stretched to 480; the height is handled the same way
                    // below.
                    newBitmap = Bitmap.createScaledBitmap(
                        newBitmap, newBitmap.width + 1,
                        newBitmap.height, false
                    )
                }
                if (newBitmap.height % 2 == 1) {
                    newBitmap =
                        Bitmap.createScaledBitmap(
                            newBitmap, newBitmap.width,
                            newBitmap.height + 1, false
                        )
                }
                newBitmap
            }

            val faceDetected = imageProcessor.detect(readyToDetectionBitmap)

            // Returns before the angle is advanced, so the matching angle is kept for the next
            // call.
            if (faceDetected) return@withContext true

            rotationAngle += QUARTER_ROTATION_ANGLE
        }

        return@withContext false
    }

    fun resetRotation() {
        rotationAngle = 0f
    }
}
