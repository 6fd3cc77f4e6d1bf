package com.telrofen.welcome_sdk.ui.camera.id_validation.base

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.DocumentValidationResult
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter
import io.reactivex.Observable

interface BaseValidationContract {

    interface View : CameraPresenter.CameraView {
        val activity: Activity
        fun getCroppedBitmap(bitmap: Bitmap, padding: Int): Bitmap
        fun showCapturedImage(bitmap: Bitmap)
        fun isVoiceOverActive(): Boolean
        fun onValidationStateChanged(state: ValidationState?)
        fun onIdOrientationChanged(orientation: IdOrientation)
        fun onUploadStarted(phase: ValidationPhase)
        fun setUploadProgress(progress: Int)
        fun onDocumentValidationCompleted(result: DocumentValidationResult)
        fun showReviewActivity(documentType: DocumentType?)
        fun showAutocaptureUI(seconds: Int)
        fun hideAutocaptureUI()
        fun enteredManualCaptureMode()
        fun showCaptureHint()
        fun showNoNetworkSnackbar()
    }

    interface Presenter {
        fun init(intent: Intent)
        fun getValidationPhase(): ValidationPhase?
        fun getDocumentType(): DocumentType?
        fun getIdCategory(): IdCategory?
        fun getIdType(): IdScan.IdType?
        fun getAutocaptureUXMode(): IdScan.AutocaptureUXMode?
        fun getCurrentValidationState(): ValidationState?
        fun getDesiredPreviewSize(previewFlag: Boolean): Point
        fun processPreviewFrame(source: Observable<Bitmap>, deliverResult: Runnable): Observable<Any>
        fun skipProcessingFrame(): Boolean
        fun hasClassifierFoundID(): Boolean
        fun isBlurred(frame: Bitmap): Boolean
        fun isIdAutoCaptureEnabled(): Boolean
        fun setIdAutoCaptureEnabled(enabled: Boolean)
        fun isManualCaptureMode(): Boolean
        fun showIdOverlay(): Boolean
        fun setIdCaptureStarted()
        fun onIdealCaptureEnvironmentFound()
        fun saveUnsafeEnvironmentResult(score: Int)
        fun takePicture()
        fun onPictureTaken(bitmap: Bitmap)
        fun autoShutterTimerElapsed()
        fun userSelectedManualCapture()
        fun uploadSavedScan()
        fun skipCurrentPhase()
        fun onDetectionError(throwable: Throwable)
        fun onResume()
        fun onPause()
        fun onDestroy()
    }
}
