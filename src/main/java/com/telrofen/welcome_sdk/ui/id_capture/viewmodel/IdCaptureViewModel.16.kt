package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import Qk.l_2
import c3.y_2
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.IncodeCameraState
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.OpenTokBinder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.commons.exceptions.PermissionDeniedException
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.MicrophonePermissionDeniedException
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.CameraXVideoCapture
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import com.telrofen.welcome_sdk.ui.id_capture.event.AudioPermissionState
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class IdCaptureViewModel(
    private val idCaptureRepository: IdCaptureRepository,
    private val incodeCamera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    private val idType: IdScan.IdType,
    private val idScan: IdScan,
    private val analytics: IdCaptureAnalytics,
    private var documentType: DocumentType,
) : y_2() {

    /**
     * Asks for the microphone permission when audio is needed, starts the screen recording and,
     * unless the OpenTok session fails, streams the camera frames through it.
     */
    private suspend fun setupRecordingAndStreaming(cameraState: IncodeCameraState.Initialized) {
        withContext(l_2.a) {
            if (shouldEnableAudioWhileStreamingOrRecording()) {
                when (audioPermissionHandler.isGranted()) {
                    true -> Unit
                    else -> {
                        audioPermissionHandler.requestPermission()
                        val state = audioPermissionHandler.state
                            .filter { it != AudioPermissionState.PENDING }
                            .first()
                        if (state == AudioPermissionState.DENIED && idCaptureRepository.isRecordingMandatory) {
                            idCaptureRepository.reportTerminalError(MicrophonePermissionDeniedException())
                            activityActionsHandler.closeScreenAction()
                        }
                    }
                }
            }
            val state = screenRecordingInitializer.initialize(idScan.isStreamAudioEnabled)
                .first { it != ScreenRecordingInitializer.ScreenRecordingInitState.PENDING }
            if (state == ScreenRecordingInitializer.ScreenRecordingInitState.DENIED) {
                idCaptureRepository.reportTerminalError(PermissionDeniedException())
                activityActionsHandler.closeScreenAction()
            } else {
                // init OpenTok'a session
                val openTokResult: OpenTokBinder.OpenTokSessionInitResult = withContext(dispatcherIo) {
                    openTokBinder.initSession()
                }
                when (openTokResult) {
                    OpenTokBinder.OpenTokSessionInitResult.FAILED -> {}
                    else -> {
                        val capture = CameraXVideoCapture(
                            cameraState,
                            incodeCamera.config.analyzerFormat
                        )
                        openTokBinder.attachCapture(
                            capture,
                            idScan.isStreamAudioEnabled
                        )
                        frameAnalyzerWrapper.setOnFrameCallback { frame -> capture.onFrame(frame) }
                    }
                }
            }
            updateUiState { it.copy(isCameraReady = true) }
            startAutoCaptureExpirationTimer()
            sendAnalyticsEventForFirstClassification()
        }
    }
}
