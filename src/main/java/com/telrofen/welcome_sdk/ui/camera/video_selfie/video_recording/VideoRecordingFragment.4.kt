package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import Aj.p_2
import Bj.b_2
import Cj.a_2
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.ScreenRecordingPermissionDeniedException
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils
import com.telrofen.welcome_sdk.commons.utils.ScreenRecordingUtils
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import h2.c_2
import mk.d_2
import resources.ColorResources
import resources.StringResources
import java.util.concurrent.TimeUnit

class VideoRecordingFragment :
    CameraFragment(),
    VoiceConsentDialogListener,
    VideoRecordingContract.View,
    PermissionsMandatoryContract.View {

    private var progressListener: VideoSelfieProgressListener? = null
    lateinit var presenter: VideoRecordingPresenter
    private var isSkipPermissionCheckAfterConfigChangesFlag = false
    private var binding: OnboardSdkFragmentVideoRecordingBinding? = null
    private var isFaceSpoofCheckEnabled = false
    private var showCloseButton: Boolean = false
    private var isReadyToCreateCamera = true
    private var isShowFaceRecognition = true
    private var showOnboardingIntro = true
    private var delayedOnboardingIntroText: String = ""
    private var recognitionThresholdMs: Int = DEFAULT_RECOGNITION_THRESHOLD_MS
    internal var previewAspectRatio = 1f

    private val spoofDisposables = a_2(0)
    private val recognitionDisposables = a_2(0)

    private var scanState = VideoSelfieScanState.SCANNING_FACE

    override fun onCameraPermissionGranted() {
        super.onCameraPermissionGranted()
        // With camera access granted, the screen recording prompt is hidden. The steps are
        // prepared before the face scanning step is marked finished.
        binding!!.screenRecordingPermissionGroup.visibility = View.GONE
        presenter.prepareVideoSelfieSteps()
        finishVideoSelfieProgressStep(VideoSelfieScanState.SCANNING_FACE)
    }

    override fun onReadyToCreateCamera() {
        // Once the presenter has started, a new camera source is built for the active camera and
        // nothing else happens. Before that, the presenter starts only after scanning has moved
        // past SCANNING_FACE.
        if (presenter.isStarted()) {
            mCameraPresenter.createCameraSourceAndFaceProcessor(mActiveCameraId)
            return
        }
        if (scanState != VideoSelfieScanState.SCANNING_FACE) {
            presenter.start()
        }
    }

    override fun onCameraSourceCreated() {
        super.onCameraSourceCreated()
        mPreview?.let {
            val layoutParams = binding!!.previewFrame.layoutParams as c_2
            it.setVerticalBias(layoutParams.F)
        }
        onCameraSourceReady()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OnboardSdkFragmentVideoRecordingBinding.inflate(
            inflater,
            container,
        )
        setupViews()
        binding!!.onboard_sdk_video_recording_permission_subtitle.text =
            StringUtils.getSpannableStringWithHighlightedSection(
                getString(StringResources.onboard_sdk_video_selfie_allow_screen_recording_subtitle),
                getString(StringResources.onboard_sdk_video_selfie_allow_screen_recording_subtitle_highlight),
                context,
                ColorResources.onboard_sdk_white,
            )

        // The fullscreen background overlay is shown only when neither the close button nor face
        // recognition is shown.
        if (!showCloseButton && !isShowFaceRecognition) {
            setBackgroundFullscreenOverlayVisible(true)
        }

        return binding!!.root
    }

    /**
     * Connectivity errors are ignored here and do not close the screen. Any other error finishes
     * with ERROR after a 1000 ms delay; if the timer itself fails, that failure is reported
     * instead of t.
     */
    override fun onError(t: Throwable) {
        if (!t.isNoConnectivityException()) {
            spoofDisposables
                .c(
                    p_2.timer(1000L, TimeUnit.MILLISECONDS)
                        .observeOn(b_2.a())
                        .subscribe(
                            {
                                finishWithResult(
                                    VideoSelfieResult(
                                        ResultCode.ERROR,
                                        t,
                                    ),
                                )
                            },
                            {
                                finishWithResult(
                                    VideoSelfieResult(
                                        ResultCode.ERROR,
                                        it,
                                    ),
                                )
                            },
                        ),
                )
        }
    }

    override fun onStart() {
        super.onStart()
        val hasRecordPermission = ScreenRecordingUtils.hasScreenRecordingPermission()
        // The camera permission check runs only once screen recording permission is present.
        if (hasRecordPermission) {
            checkCameraPermissions()
        } else {
            binding!!.screenRecordingNotice.visibility = View.VISIBLE
            // The callback can run after onDestroyView has cleared binding, so it uses safe calls.
            // The notice stays visible for 3000 ms.
            Handler(Looper.getMainLooper()).postDelayed({ binding?.screenRecordingNotice?.visibility = View.GONE }, 3000L)
        }
    }

    override fun onPause() {
        // The video selfie is paused before the superclass pause runs.
        pauseVideoSelfie()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The dialog is deferred until the fragment is resumed. The flag is cleared so the dialog
        // is shown only once.
        if (pendingShowPermissionsMandatoryDialog) {
            showCameraPermissionsMandatory()
            pendingShowPermissionsMandatoryDialog = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mSaveInstanceStateCalled = true
    }

    override fun onDestroyView() {
        // Any callback that runs after this point sees a null binding.
        binding = null
        spoofDisposables.d()
        recognitionDisposables.d()
        super.onDestroyView()
    }

    @d_2
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // After a configuration change, the returned result is not inspected; permissions are
        // checked again from scratch.
        if (isSkipPermissionCheckAfterConfigChangesFlag) {
            super.checkCameraPermissions()
        } else {
            // The superclass result handling runs only when every required permission is held.
            // Otherwise the not-granted path runs.
            if (hasRequiredPermissions()) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            } else {
                onPermissionsNotGranted()
            }
        }
    }

    // Face detection results are not used by this screen.
    override fun onDetectionResult(state: FaceProcessingUtils.FaceProcessingState?) {}

    override fun onVideoRecordingPermissionDenied() {
        // The first callback ends the flow with ScreenRecordingPermissionDeniedException, and the
        // second starts the presenter again.
        showScreenRecordingPermissionDeniedDialog(
            { onError(ScreenRecordingPermissionDeniedException()) },
            { presenter.start() },
        )
    }

    override fun onCompletedConcatAudioVideo(result: VideoSelfieResult) {
        listener.onFinishConcatAudioVideo(result)
    }

    override fun onPreviewLayoutChanged(
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        super.onPreviewLayoutChanged(oldLeft, oldTop, oldRight, oldBottom)
        previewAspectRatio = oldRight.toFloat() / oldLeft
    }

    companion object {

        private const val DEFAULT_RECOGNITION_THRESHOLD_MS = 300
    }
}
