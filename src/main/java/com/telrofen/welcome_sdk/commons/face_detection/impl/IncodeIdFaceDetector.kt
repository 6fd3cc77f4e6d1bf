package com.telrofen.welcome_sdk.commons.face_detection.impl

import android.graphics.Bitmap
import android.graphics.Rect
import com.telrofen.welcome_sdk.commons.RecogManager

/**
 * Finds the portrait on an ID image with the manager's ID face detector, largest first; none when
 * that detector could not be started.
 */
class IncodeIdFaceDetector(private val recogManager: RecogManager) {
    fun detectFaces(idImage: Bitmap): List<Rect> =
        recogManager.idFaceDetectorKit?.detectFaces(idImage) ?: emptyList()
}
