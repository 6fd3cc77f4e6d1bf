/*
 * On create, the screen injects its presenter, builds its whole view tree in code, and only then
 * lets the presenter read the intent. Resuming starts the back camera and the presenter. On the
 * first resume of a non-document scan, it also starts frame streaming and reports an ideal
 * environment; a document instead shows the capture button. From then on the presenter drives the
 * screen through the View callbacks: state, countdown, manual mode, the frozen picture, review and
 * upload progress. The review screen's answer either uploads the saved scan or resumes validation.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.utils.IntentUtils
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.DocumentValidationResult
import com.telrofen.welcome_sdk.ui.camera.CameraActivity
import com.telrofen.welcome_sdk.ui.camera.CameraActivity_MembersInjector
import com.telrofen.welcome_sdk.ui.camera.CameraPreview
import com.telrofen.welcome_sdk.ui.camera.review_photo.ReviewPhotoActivity
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The camera screen of an ID side, a passport or a document: the camera preview, the state of the capture, a
 * countdown while the picture is about to be taken automatically, the capture button once capture is manual, and
 * the upload's progress. The presenter ([BaseValidationPresenter]) analyses the preview frames and uploads the
 * picture; a document ends by handing its result to the host.
 */
open class BaseValidationActivity : CameraActivity(), BaseValidationContract.View {

    /**
     * Assigned in inject(); screenName, module, validationPhase and the lifecycle methods check
     * isInitialized because they can run without it.
     */
    lateinit var mBaseValidationPresenter: BaseValidationPresenter

    @JvmField
    val disposables = CompositeDisposable()

    private lateinit var preview: CameraPreview
    private lateinit var capturedImage: ImageView
    private lateinit var stateText: TextView
    private lateinit var hintText: TextView
    private lateinit var countdownText: TextView
    private lateinit var uploadProgress: ProgressBar
    private lateinit var captureButton: Button
    /**
     * Stays true for the activity's life, so pausing and resuming does not restart the capture
     * sequence.
     */
    private var frameStreamingStarted = false

    /**
     * The phase is null until the presenter exists, and then the screen reports the generic
     * VALIDATION name.
     */
    override val screenName: ScreenName
        get() = when (validationPhase) {
            ValidationPhase.SCAN_ID_FRONT -> ScreenName.FRONT_ID_CAMERA_CAPTURE
            ValidationPhase.SCAN_ID_BACK -> ScreenName.BACK_ID_CAMERA_CAPTURE
            ValidationPhase.SCAN_PASSPORT -> ScreenName.PASSPORT_CAMERA_CAPTURE
            ValidationPhase.SCAN_DOCUMENT -> ScreenName.DOCUMENT_CAMERA_CAPTURE
            null -> ScreenName.VALIDATION
        }

    /**
     * Every phase except SCAN_DOCUMENT, including null, counts as the ID module.
     */
    override val module: Modules
        get() = if (validationPhase == ValidationPhase.SCAN_DOCUMENT) Modules.DOCUMENT_CAPTURE else Modules.ID

    /**
     * Whatever the presenter reports once injected, typically after init has read the intent.
     */
    val validationPhase: ValidationPhase?
        get() = if (::mBaseValidationPresenter.isInitialized) mBaseValidationPresenter.getValidationPhase() else null

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        inject()
        // The views are created before init, because the presenter's calls back into this view
        // write to the lateinit views, which would throw if still unset.
        setContentView(createContentView())
        mBaseValidationPresenter.init(intent)
    }

    /** The screen's parts from the SDK's repository component: the session's repository, ID capture kit, download progress and streaming. */
    private fun inject() {
        val component = IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent
        CameraActivity_MembersInjector.injectVideoStreamingManager(this, IncodeWelcome.getInstance().videoStreamingManager)
        // fromCallable defers reading the capture kit until subscription, on an io thread, so
        // inject itself does not build it.
        val captureKit = Observable.fromCallable { component.idCaptureKitAndroid }.subscribeOn(Schedulers.io())
        BaseValidationActivity_MembersInjector.injectMBaseValidationPresenter(
            this,
            BaseValidationPresenter_Factory.newInstance(repo, component.downloadProgressBus, captureKit, this)
        )
    }

    /**
     * Stacks the preview and the frozen picture at full size under a bottom panel. Every panel
     * child except stateText starts GONE.
     */
    private fun createContentView(): View {
        preview = CameraPreview(this)
        capturedImage = ImageView(this).apply { visibility = View.GONE; scaleType = ImageView.ScaleType.FIT_CENTER }
        stateText = TextView(this)
        hintText = TextView(this).apply { setText(R.string.onboard_sdk_capture_hint); visibility = View.GONE }
        countdownText = TextView(this).apply { visibility = View.GONE }
        uploadProgress = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply {
            // A max of 100 means setUploadProgress is read as a percentage, for example 40 fills
            // two fifths.
            max = 100
            visibility = View.GONE
        }
        captureButton = Button(this).apply {
            setText(R.string.onboard_sdk_capture)
            visibility = View.GONE
            // The listener reads the presenter at click time, so it works even though the button
            // is built after inject.
            setOnClickListener { mBaseValidationPresenter.takePicture() }
        }
        val panel = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            listOf(stateText, hintText, countdownText, uploadProgress, captureButton).forEach { addView(it) }
        }
        return FrameLayout(this).apply {
            // Children added later draw on top: the panel covers the captured image, and the
            // captured image covers the preview.
            addView(preview, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(capturedImage, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(panel, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        }
    }

    public override fun onResume() {
        super.onResume()
        // Without a presenter there is nothing to drive the camera, so the camera is not started.
        if (!::mBaseValidationPresenter.isInitialized) {
            return
        }
        preview.start(Camera.CameraInfo.CAMERA_FACING_BACK)
        mBaseValidationPresenter.onResume()
        // Documents never stream frames; they rely on the capture button shown below.
        if (!frameStreamingStarted && validationPhase != ValidationPhase.SCAN_DOCUMENT) {
            frameStreamingStarted = true
            mBaseValidationPresenter.setIdCaptureStarted()
            // Allowing streaming calls presenter.startValidation.
            setFrameStreamingAllowed(true)
            mBaseValidationPresenter.onIdealCaptureEnvironmentFound()
        }
        if (validationPhase == ValidationPhase.SCAN_DOCUMENT) {
            // Shown again on every resume of a document scan.
            captureButton.visibility = View.VISIBLE
        }
    }

    public override fun onPause() {
        // Mirrors the guard in onResume, so the camera is stopped only if it was started.
        if (::mBaseValidationPresenter.isInitialized) {
            mBaseValidationPresenter.onPause()
            preview.stop()
        }
        super.onPause()
    }

    override fun safeOnDestroy() {
        // Clears this screen's own subscriptions before the presenter tears down its work.
        disposables.clear()
        if (::mBaseValidationPresenter.isInitialized) {
            mBaseValidationPresenter.onDestroy()
        }
        super.safeOnDestroy()
    }

    /** Preview frames go to the analysis only while streaming is allowed. */
    fun setFrameStreamingAllowed(allowed: Boolean) {
        if (allowed) {
            mBaseValidationPresenter.startValidation()
        } else {
            mBaseValidationPresenter.stopValidation()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The review screen returns RESULT_OK to keep the picture. Any other result, including a
        // back press, hides the frozen picture and resumes frame analysis.
        if (requestCode == ReviewPhotoActivity.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                mBaseValidationPresenter.uploadSavedScan()
            } else {
                capturedImage.visibility = View.GONE
                mBaseValidationPresenter.startValidation()
            }
        }
    }

    override val activity: Activity
        get() = this

    override fun getCameraPreview(): CameraPreview = preview

    /** The screen shows the whole frame, so the whole frame is what the user sees of the ID. */
    override fun getCroppedBitmap(bitmap: Bitmap, padding: Int): Bitmap = bitmap

    /**
     * The still picture covers the live preview until a cancelled review hides it again.
     */
    override fun showCapturedImage(bitmap: Bitmap) {
        capturedImage.setImageBitmap(bitmap)
        capturedImage.visibility = View.VISIBLE
    }

    /**
     * Touch exploration being on is taken to mean that a screen reader is running.
     */
    override fun isVoiceOverActive(): Boolean =
        (getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isTouchExplorationEnabled

    override fun onValidationStateChanged(state: ValidationState?) {
        // A null state empties the text.
        stateText.text = state?.name ?: ""
    }

    override fun onIdOrientationChanged(orientation: IdOrientation) {
        // Only the accessibility description changes; the visible text is left alone.
        stateText.contentDescription = orientation.name
    }

    override fun onUploadStarted(phase: ValidationPhase) {
        // Hides the button so the user cannot capture again mid-upload, and starts the bar at 0
        // for each attempt.
        captureButton.visibility = View.GONE
        uploadProgress.progress = 0
        uploadProgress.visibility = View.VISIBLE
    }

    override fun setUploadProgress(progress: Int) {
        uploadProgress.progress = progress
    }

    /**
     * Publishes the result on the SDK's document bus before closing, so whoever subscribes there
     * receives it.
     */
    override fun onDocumentValidationCompleted(result: DocumentValidationResult) {
        IncodeWelcome.getInstance().documentValidationBus.onNext(result)
        finish()
    }

    override fun showReviewActivity(documentType: DocumentType) {
        // The user's choice comes back through onActivityResult under
        // ReviewPhotoActivity.REQUEST_CODE.
        ReviewPhotoActivity.startForResult(this, documentType)
    }

    override fun showAutocaptureUI(seconds: Int) {
        // Shows the remaining seconds as a bare number, for example 3.
        countdownText.text = seconds.toString()
        countdownText.visibility = View.VISIBLE
    }

    override fun hideAutocaptureUI() {
        countdownText.visibility = View.GONE
    }

    override fun enteredManualCaptureMode() {
        // The hint is replaced by the manual capture button.
        hintText.visibility = View.GONE
        captureButton.visibility = View.VISIBLE
    }

    override fun showCaptureHint() {
        hintText.visibility = View.VISIBLE
    }

    override fun showNoNetworkSnackbar() {
        // Retrying uploads the scan that is already saved instead of taking a new picture.
        showNoNetworkMessage { mBaseValidationPresenter.uploadSavedScan() }
    }

    companion object {
        /**
         * Static accessor for Java callers.
         */
        @JvmStatic
        fun getPresenter(activity: BaseValidationActivity): BaseValidationPresenter = activity.mBaseValidationPresenter

        /** Opens the capture screen [validationActivityClass] (this one when null) for a document of [type]; [imageUri] is a picture already taken. */
        @JvmStatic
        fun startDocumentValidation(
            context: Context,
            validationActivityClass: Class<out BaseValidationActivity>?,
            type: DocumentType,
            imageUri: Uri?
        ) {
            // A null class falls back to this base screen; the URI extra may be null when no
            // picture exists yet.
            val intent = Intent(context, validationActivityClass ?: BaseValidationActivity::class.java)
                .putExtra(IntentUtils.EXTRA_DOCUMENT_TYPE, type)
                .putExtra(IntentUtils.EXTRA_IMAGE_URI, imageUri)
            context.startActivity(intent)
        }
    }
}
