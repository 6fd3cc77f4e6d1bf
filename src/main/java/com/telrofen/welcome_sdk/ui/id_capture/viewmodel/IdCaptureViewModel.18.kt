package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import Lk.c0_2

import android.graphics.Bitmap
import android.text.TextUtils

import c3.y_2

import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.FrameAnalyzerWrapper
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.data.remote.beans.ZoomFrameSource
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository

import im.e_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.b_2
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

class IdCaptureViewModel(
    private val idCaptureRepository: IdCaptureRepository,
    private val incodeCamera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    private val idType: IdScan.IdType,
    private val idScan: IdScan,
    val activityActionsHandler: ActivityActionsHandler,
    private val audioPermissionHandler: AudioPermissionHandler,
    val analytics: IdCaptureAnalytics,
    val captureResultHolder: CaptureResultHolder,
    private val dispatcher: b_2,
    private val frameAnalyzerWrapper: FrameAnalyzerWrapper<DocumentAnalysisEvent>,
) : y_2() {
    private var job: c0_2? = null

    var documentType: DocumentType = DocumentType.FRONT_ID

    private suspend fun performInjectionDetection(scope: CoroutineScope) {
        // Check if max zoom is available
        if (!incodeCamera.zoomCameraToMax()) {
            val decoded = arrayOfNulls<Any>(1)
            decodeString("", 25798 - TextUtils.indexOf("", '0'), decoded)
            e_2.a.d((decoded[0] as String).intern())
            return
        }

        // Save original callback to restore later
        val originalCallback = frameAnalyzerWrapper.onBitmapCallback

        // Capture a frame once zoomed in
        val zoomedBitmaps = callbackFlow<Bitmap> {
            // Wait for zoom to take effect
            delay(idCaptureRepository.zoomOperationDelayMs)

            frameAnalyzerWrapper.onBitmapCallback = { bitmap -> trySend(bitmap) }
            awaitClose { frameAnalyzerWrapper.onBitmapCallback = null }
        }

        val bitmap: Bitmap = zoomedBitmaps.first()

        val resetZoom: Deferred<Unit> =
            scope.async {
                incodeCamera.resetCameraZoom()
                // Wait for zoom to take effect
                delay(idCaptureRepository.zoomOperationDelayMs)
            }

        val result = frameAnalyzerWrapper.frameAnalyzer!!.processBitmap(bitmap)

        val zoomedFrameSource: ZoomFrameSource =
            if (documentType == DocumentType.BACK_ID) ZoomFrameSource.BACK else ZoomFrameSource.FRONT

        idCaptureRepository.sendZoomedFrameIfNeeded(zoomedFrameSource, bitmap)

        onDocumentAnalysis(result)

        // Clean up
        bitmap.recycle()

        frameAnalyzerWrapper.onBitmapCallback = originalCallback

        // Ensure camera zoom has actually been reset before proceeding with other flows
        resetZoom.await()
    }
}
