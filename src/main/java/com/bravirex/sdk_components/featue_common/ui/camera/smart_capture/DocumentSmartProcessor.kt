package com.bravirex.sdk_components.featue_common.ui.camera.smart_capture

import android.app.Application
import bk.SmartCaptureManager

/**
 * Finds a document in camera frames; no member is called yet.
 */
class DocumentSmartProcessor(
    private val application: Application,
    private val smartCaptureManager: SmartCaptureManager,
)
