package com.telrofen.welcome_sdk.commons.face_detection.impl

import android.graphics.Bitmap
import android.graphics.Rect
import com.telrofen.welcome_sdk.commons.RecogManager

/**
 * Finds the faces in a selfie frame with the manager's selfie face detector, largest first; none
 * when that detector could not be started.
 */
class IncodeSelfieFaceDetector(private val recogManager: RecogManager) {
    fun detectFaces(frame: Bitmap): List<Rect> =
        recogManager.selfieFaceDetectorKit?.detectFaces(frame) ?: emptyList()
}
