/*
 * Suspendable function object that runs the view model's injection detection with the given scope,
 * then uploads the bitmap through the view model's repository, tagged with the selected ID type,
 * document type and capture mode.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import Lk.CoroutineScope
import android.graphics.Bitmap
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType
import com.telrofen.welcome_sdk.results.IdScanResult

internal class DocumentUploadRequest(
    private val viewModel: IdCaptureViewModel,
    private val bitmap: Bitmap
) : suspend (CoroutineScope) -> IdScanResult {

    override suspend fun invoke(scope: CoroutineScope): IdScanResult {
        viewModel.performInjectionDetection(scope)
        val repository = viewModel.repository
        val idFormat = viewModel.selectedIdType
        val documentType = viewModel.documentType
        // MANUAL when the result holder reports manual capture, otherwise AUTO.
        val captureType =
            if (viewModel.resultHolder.isManualCapture()) CaptureType.MANUAL else CaptureType.AUTO
        return repository.storeAndUpload(idFormat, documentType, captureType, bitmap)
    }
}
