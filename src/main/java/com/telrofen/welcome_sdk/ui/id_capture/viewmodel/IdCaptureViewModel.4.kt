package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import Lk.c0_2
import c3.y_2
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository

class IdCaptureViewModel(
    val repository: IdCaptureRepository,
    val camera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    val idType: IdScan.IdType,
    private val idScan: IdScan,
    val captureResultHolder: CaptureResultHolder
) : y_2() {
    private var job: c0_2? = null
    private var manualCaptureMode = false
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it must
     * be set before first use.
     */
    private lateinit var documentType: DocumentType

    /**
     * These values belong to the companion, so every instance of this view model shares them.
     */
    companion object {
        var closeButtonSlot = 0

        var exitConfirmationSlot = 0
    }
}
