package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import Cj.a_2
import D2.k_2
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.os.Vibrator
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.ui.OverlayWithHoleImageView
import com.telrofen.welcome_sdk.commons.utils.LayoutUtils
import com.telrofen.welcome_sdk.commons.utils.TextViewUtils
import com.telrofen.welcome_sdk.data.local.VideoSelfieLocalQuestion
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import ge.ColorResources
import ge.DrawableResources
import ge.StringResources
import java.util.ArrayList
import javax.inject.Inject
import rd.ChildAttachListener
import rd.OverlayAction
import rd.RecordingClickListener

class VideoRecordingFragment : CameraFragment(),
    VoiceConsentDialogListener,
    VideoRecordingContract.View,
    PermissionsMandatoryContract.View {

    private var videoSelfieListener: VideoSelfieProgressListener? = null
    @Inject
    lateinit var presenter: VideoRecordingPresenter
    private var commonConfigBuilder = false
    private var idBlurResId = 0
    private var idGlareFlag = false
    lateinit var faceConstraint: FacePositionConstraint
    private lateinit var fragmentContext: Context
    private var spoofThresholdFlag = false
    private var vibrator: Vibrator? = null
    private var _binding: OnboardSdkFragmentVideoRecordingBinding? = null
    private var idBlurThreshold = false
    private var idBlurThresholdFlag = false
    private var localizationLanguageFlag = false
    private var recognitionThreshold = false
    private var showCloseButton = false
    private var showExitConfirmation = false
    private var valueFlag = false
    private var valuesFlag = true
    private var apiFlag = true
    private var maskThreshold : VideoSelfie.SelfieMode = VideoSelfie.SelfieMode.SELFIE_MATCH
    private var spoofThreshold = true
    private var commonConfig = true
    private var idGlareThreshold = 3
    private var themeConfiguration = ArrayList<VideoSelfieLocalQuestion>()
    private var delayedIntroText: String? = ""
    private var recognitionThresholdValue = 300

    private val spoofThresholdDisposables = a_2(0)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeView()

        val viewBinding = invokeHidden(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding
        TextViewUtils.applyTextStyle(viewBinding.titleText)
        TextViewUtils.applyTextStyle(viewBinding.tapToAnswerText)
        TextViewUtils.applyTextStyle(viewBinding.instructionsText)
        TextViewUtils.applyTextStyle(viewBinding.feedbackBottom)
        k_2.k(viewBinding.secondaryButton, 0)
        viewBinding.actionButton.setOnClickListener(RecordingClickListener(this, 2))
        viewBinding.secondaryButton.setOnClickListener(RecordingClickListener(this, 3))
        viewBinding.controlsLayout.doneButton.setOnClickListener(RecordingClickListener(this, 4))

        val context = fragmentContext
        // The system service name is resolved from an encoded string at runtime
        val serviceName = arrayOfNulls<Any>(1)
        decodeString(
            Color.green(0) + 8,
            (26034 - ((Process.getThreadPriority(0) + 20) shr 6)).toChar(),
            SystemClock.currentThreadTimeMillis().compareTo(-1L) + 71,
            serviceName
        )
        vibrator = context.getSystemService((serviceName[0] as String).intern()) as Vibrator

        // Arguments are positional and many share the Boolean type, so swapping two compiles
        // without error; the order must match the presenter's onCreate. The question list is
        // passed as a new ArrayList, so later changes to the field do not reach the presenter's
        // list.
        presenter.onCreate(valuesFlag, apiFlag, maskThreshold, recognitionThreshold, spoofThreshold, commonConfig, valueFlag, showCloseButton, localizationLanguageFlag, showExitConfirmation, idBlurThreshold, idGlareThreshold, ArrayList(themeConfiguration), idGlareFlag, spoofThresholdFlag, delayedIntroText, commonConfigBuilder, recognitionThresholdValue)

        val layoutBinding = invokeHidden(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding
        // A resource id of 0 means none was configured, so the drawable already set in the layout
        // is used instead.
        val drawable: Drawable? = if (idBlurResId != 0){
            ResourcesCompat.getDrawable(resources, idBlurResId, requireActivity().theme)
        } else{
            layoutBinding.logoImage.drawable
        }

        // The logo is hidden only when both sides are at most 1dp. A null drawable counts as 0 on
        // both sides and is hidden. A drawable 1px wide and 200px tall stays visible.
        if (LayoutUtils.convertPxToDp(fragmentContext, drawable?.minimumWidth?.toFloat() ?: 0f) <= 1f &&
            LayoutUtils.convertPxToDp(fragmentContext, drawable?.minimumHeight?.toFloat() ?: 0f) <= 1f) {
            layoutBinding.logoImage.visibility = View.GONE
        } else{
            // Only a configured resource needs setting; in the other case the drawable was read
            // from this same view.
            if (idBlurResId != 0){
                layoutBinding.logoImage.setImageDrawable(drawable)
            }
        }

        val subTitle = layoutBinding.subtitleText.text
        // GONE rather than INVISIBLE, so a null or blank subtitle takes no layout space.
        if (subTitle.isNullOrBlank()){
            layoutBinding.subtitleText.visibility = View.GONE
        }

        (activity as BaseActivity).setNoNetworkSnackbarRetryAction {
            when (currentVideoSelfieScanState) {
                VideoSelfieScanState.DOWNLOADING_QUESTIONS -> {
                    presenter.downloadQuestionsAndVoiceConsentText(true)
                }
                VideoSelfieScanState.PROCESSING_RECORDING -> {
                    // Result and error views are hidden and the progress view shown before the
                    // retry, so the stale outcome is not on screen while processing restarts.
                    binding.resultLayout.visibility = View.INVISIBLE
                    binding.progressView.visibility = View.VISIBLE
                    binding.errorLayout.visibility = View.INVISIBLE
                    presenter.retryProcessing(false)
                }
                VideoSelfieScanState.PROCESSING_VOICE_CONSENT -> presenter.retryProcessing(false)
                VideoSelfieScanState.PROCESSING_RESULTS -> presenter.retryProcessing(false)
                VideoSelfieScanState.SPEECH_TO_TEXT -> presenter.onSpeechToTextTryAgainClicked()
                else -> Unit
            }
            // Every retry ends in IDLE, whatever branch ran. A second retry tap without a new
            // state change falls into the empty else branch and does nothing.
            currentVideoSelfieScanState = VideoSelfieScanState.IDLE
        }

        childFragmentManager.q.add(ChildAttachListener(0, this))
    }

    override fun onVoiceConsentDialogDoneButtonClick() {
        prepareVoiceConsent()

        invokeHidden(arrayOf<Any?>(this), 1370618474, -1370618474, System.identityHashCode(this))
        // The done, try-again and restart paths for voice consent all clear this flag.
        idBlurThresholdFlag = false
    }

    override fun onVoiceConsentDialogTryAgainButtonClick() {
        prepareVoiceConsent()

        invokeHidden(arrayOf<Any?>(this, false), -662967166, 662967169, System.identityHashCode(this))

        setTapToAnswerButtonStyle(StringResources.onboard_sdk_video_selfie_tap_to_speak, DrawableResources.onboard_sdk_btn_secondary, ColorResources.onboard_sdk_text_colors_button_secondary, DrawableResources.onboard_sdk_ic_tap_to_speak)

        // The tap-to-answer content is hidden on retry only when spoofThresholdFlag is set;
        // otherwise it keeps its current visibility.
        if (spoofThresholdFlag){
            setTapToAnswerContentVisible(false)
        }

        idBlurThresholdFlag = false

        presenter.onVoiceConsentDialogTryAgain()
    }

    override fun onVoiceConsentTotalFailure(e: Throwable) {
        // The voice consent UI is marked not done before the flow ends with ERROR, which carries
        // the throwable that caused the failure.
        setVoiceConsentUIDone(false)
        finishWithResult(VideoSelfieResult(
            ResultCode.ERROR,
            e
        ))
    }

    override fun playWaveformAnimation(enter: Boolean) {
        val viewBinding = invokeHidden(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding
        if (enter) {
            viewBinding.waveformView.play()
        } else {
            viewBinding.waveformView.stop()
        }
    }

    override fun restartVoiceConsentUiOnStart() {
        (invokeHidden(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding).speechResultLayout.visibility = View.GONE
        (invokeHidden(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding).resultLayout.visibility = View.GONE
        setVoiceConsentUIVisible(false)
        setVoiceConsentPlaceholderFaceVisible(true)
        setVoiceConsentCameraOverlay(true, OverlayAction(this, 1))
        prepareVoiceConsent()
        setTapToAnswerButtonStyle(StringResources.onboard_sdk_video_selfie_tap_to_speak, DrawableResources.onboard_sdk_btn_secondary, ColorResources.onboard_sdk_text_colors_button_secondary, DrawableResources.onboard_sdk_ic_tap_to_speak)
        setVoiceConsentFaceRecognitionUIState(UiState.NEUTRAL, StringResources.onboard_sdk_video_selfie_center_face_in_frame)
        resetTapToAnswerState()
        idBlurThresholdFlag = false
    }

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        // Injection must come first: presenter is lateinit and is handed to super.safeOnCreate, so
        // reading it earlier throws UninitializedPropertyAccessException.
        DaggerVideoRecordingComponent.builder()
                .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().getIncodeWelcomeRepositoryComponent())
                .videoRecordingPresenterModule(VideoRecordingPresenterModule(this))
                .build()
                .inject(this)
        // onViewCreated reads fragmentContext for the vibrator lookup and the dp conversions, so
        // it must be set before the view is created.
        fragmentContext = requireContext()
        super.safeOnCreate(savedInstanceState, presenter)
    }

    override fun safeOnDestroy() {
        // Disposables are cleared before the presenter and the superclass are torn down.
        spoofThresholdDisposables.d()
        presenter.onDestroy()
        super.safeOnDestroy()
    }

    override fun setBackgroundFullscreenOverlayVisible(visible: Boolean) {
        (invokeHidden(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding).fullscreenOverlay.setMode(OverlayWithHoleImageView.Mode.FULLSCREEN)
        (invokeHidden(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding).fullscreenOverlay.visibility =
            if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun setFeedbackBottomVisible(visible: Boolean) {
        (invokeHidden(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding).feedbackBottom.visibility =
            if (visible) View.VISIBLE else View.INVISIBLE
    }

}
