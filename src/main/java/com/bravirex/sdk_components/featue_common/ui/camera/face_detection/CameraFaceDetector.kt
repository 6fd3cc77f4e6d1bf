/*
 * Runs live camera frames through face detection and reports changes in face presence to a
 * callback on the main dispatcher. createImageAnalysis() calls start(), creates the detector and
 * sets an analyzer that hands each frame to processImage(). processImage() then works in its own
 * coroutine. Frames arriving within 300 ms of the last successful analysis are closed without
 * analysis. stop() sets a flag so later frames are closed unseen, and it drops the callback;
 * start() clears the flag and reports false.
 */
package com.bravirex.sdk_components.featue_common.ui.camera.face_detection

import android.app.Application
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nk.ConversionResult
import nk.ImageConverter
import rj.DispatcherProvider
import vk.FaceDetector

class CameraFaceDetector(
    private val application: Application,
    private val dispatcher: DispatcherProvider
) {
    /**
     * Starts as an empty lambda, so a start() before setFaceDetectionBody() reports to nothing;
     * stop() sets it to null.
     */
    private var faceDetectionBody: ((Boolean) -> Unit)? = {}

    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Last reported result; the callback fires only when a new detection differs from it.
     */
    private var faceDetected = false
    private var stopped = false

    private var detector: FaceDetector? = null
    /**
     * Starts at construction time, so frames in the first 300 ms after construction are skipped
     * too.
     */
    private var lastAnalysisTime = System.currentTimeMillis()

    fun createImageAnalysis(): ImageAnalysis {
        start()
        // Each call replaces any previous detector with a new one.
        detector = FaceDetector()

        val imageAnalysis = ImageAnalysis.Builder()
            .build()
        imageAnalysis.setAnalyzer(
            ContextCompat.getMainExecutor(application)
        ) { imageProxy ->
            processImage(imageProxy)
        }
        return imageAnalysis
    }

    private fun processImage(imageProxy: ImageProxy) {
        // The analyzer runs on the main executor and returns at once, so detection runs off the
        // main thread.
        scope.launch {
            if (stopped) {
                imageProxy.close()
                return@launch
            }
            val currentTime = System.currentTimeMillis()
            // With the last analysis at 800 ms, a frame at 1000 ms gives 200 and is skipped, while
            // one at 1100 ms gives 300 and is analysed.
            if (currentTime - lastAnalysisTime >= ANALYSIS_INTERVAL_MS) {
                val image = imageProxy.image ?: run {
                    imageProxy.close()
                    return@launch
                }
                val conversionResult =
                    ImageConverter.convert(image, imageProxy.imageInfo.rotationDegrees)
                when (conversionResult) {
                    is ConversionResult.Success -> {
                        val bitmap = conversionResult.bitmap
                        // A null detector counts as no face.
                        var result = detector?.detect(bitmap) ?: false
                        if (faceDetected != result) {
                            faceDetected = result
                            withContext(dispatcher.main()) {
                                faceDetectionBody?.invoke(faceDetected)
                            }
                        }
                        // Only advanced after a successful conversion, so the frame after a failed
                        // one is analysed without waiting.
                        lastAnalysisTime = System.currentTimeMillis()
                    }

                    else -> {
                        // A failed conversion reports true and leaves faceDetected unchanged.
                        withContext(dispatcher.main()) {
                            faceDetectionBody?.invoke(true)
                        }
                    }
                }
            }
            // Each path closes the proxy exactly once.
            imageProxy.close()
        }
    }

    fun setFaceDetectionBody(faceDetectionBody: (Boolean) -> Unit) {
        this.faceDetectionBody = faceDetectionBody
    }

    fun start() {
        stopped = false
        faceDetectionBody?.invoke(false)
    }

    fun stop() {
        stopped = true
        faceDetectionBody = null
    }

    companion object {
        // Minimum time between two analysed frames
        private const val ANALYSIS_INTERVAL_MS = 300L
    }
}
