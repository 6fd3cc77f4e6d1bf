/*
 * Runs the selfie face detector, built the way FaceDetectorModule provides it, on two drawn
 * bitmaps: one with a skin-coloured ellipse and one without. It checks the single box found
 * against the ellipse's bounds.
 */
package com.telrofen.welcome_sdk.commons.face_detection.impl

import android.graphics.Bitmap
import android.graphics.Color
import com.telrofen.recogkitandroid.SelfieFaceDetectorKit
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.RecogManager
import com.telrofen.welcome_sdk.commons.modules.FaceDetectorModule
import com.telrofen.welcome_sdk.commons.modules.FaceDetectorModule_ProvideSelfieFaceDetectorFactory
import com.telrofen.welcome_sdk.commons.utils.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class IncodeSelfieFaceDetectorTest {

    /** A 320x480 photo: grey-blue wall, a face-shaped skin-coloured ellipse centred at (160, 200), 120x160. */
    private fun selfie(withFace: Boolean): Bitmap {
        val w = 320; val h = 480
        // Index i maps to x = i % w and y = i / w. A pixel is skin when ((x-160)/60)² +
        // ((y-200)/80)² ≤ 1, which covers x from 100 to 220 and y from 120 to 280. For example,
        // (100, 200) gives exactly 1 and is skin.
        val pixels = IntArray(w * h) { i ->
            val x = i % w; val y = i / w
            val dx = (x - 160) / 60f; val dy = (y - 200) / 80f
            if (withFace && dx * dx + dy * dy <= 1f) Color.rgb(224, 172, 138) else Color.rgb(90, 110, 140)
        }
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, w, 0, 0, w, h) }
    }

    @Test
    fun findsTheFaceSizedRegionInAPhoto() {
        val app = RuntimeEnvironment.getApplication()
        // The selfie kit starts from its model file, copied out of the raw resources as FaceRecogModule does.
        val model = FileUtils.getModelFile(app, app.filesDir, "selfie_fd", R.raw.selfie_facedetector_bf_3x3_angles, false)
        val manager = RecogManager().apply { selfieFaceDetectorKit = SelfieFaceDetectorKit(model.path) }
        // The factory takes a Provider of RecogManager. The lambda always returns the one manager
        // whose kit has the model loaded.
        val detector = FaceDetectorModule_ProvideSelfieFaceDetectorFactory
            .create(FaceDetectorModule(), Provider { manager }).get() as IncodeSelfieFaceDetector

        val face = detector.detectFaces(selfie(true)).single()
        // Each edge may be up to 10 px away from the ellipse's extent of 100..220 by 120..280.
        assertTrue("face box $face", face.left in 90..110 && face.right in 210..230)
        assertTrue("face box $face", face.top in 110..130 && face.bottom in 270..290)
        // The plain wall must give an empty list, not a box.
        assertEquals(0, detector.detectFaces(selfie(false)).size)
    }
}
