package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import B.FeedbackRunnable
import D2.TextStyleApplier
import H.QuestionRunnable
import android.content.DialogInterface
import android.graphics.Color
import android.os.SystemClock
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewTreeObserver
import com.telrofen.welcome_sdk.commons.utils.TextViewUtils
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationFeedback
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieActivity
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialog
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentFaceRecognitionState
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import m2.ColorHelper
import rd.ScanStateRunnable
import resources.Colors

@Suppress("TooManyFunctions", "MagicNumber")
class VideoRecordingFragment : CameraFragment(), VoiceConsentDialogListener, VideoRecordingContract.View, PermissionsMandatoryContract.View {

    /**
     * Must be set before showVoiceConsent runs, which reads it without a check; reading it unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: VideoRecordingPresenter

    private var _binding: OnboardSdkFragmentVideoRecordingBinding? = null
    private var voiceConsentDialog: VoiceConsentDialog? = null

    private var flagC = true
    private lateinit var voiceConsentText: String
    private var spoofFlag = false
    private var facePositionConstraint: FacePositionConstraint? = null
    private var progressListener: VideoSelfieProgressListener? = null
    private var scanState: VideoSelfieScanState? = null
    private var valueFlag = false

    /**
     * Hosts implement this to follow each video selfie step; onStartVsProgressStep is called from
     * startVideoSelfieProgressStep.
     */
    interface VideoSelfieProgressListener {
        fun onStartVsProgressStep(state: VideoSelfieScanState)
        fun onFinishVsProgressStep(state: VideoSelfieScanState)
    }

    override fun showFeedbackId(feedback: ValidationFeedback, presentedTime: Int) {
        // A detached fragment has no activity, so the feedback is dropped; runOnUiThread runs the
        // update at once on the UI thread, otherwise posts it there.
        val activity = activity
        if (activity != null) {
            // Counters wrap modulo 128: with delayedIntroCounter at 30, closeButtonCounter becomes
            // (30 + 101) % 128 = 3.
            closeButtonCounter = (delayedIntroCounter + 101) % 128
            activity.runOnUiThread(FeedbackRunnable(this, feedback, presentedTime, 9))
            closeButtonCounter = (delayedIntroCounter + 89) % 128
        }
    }

    override fun showNoNetworkMessage(state: VideoSelfieScanState) {
        val i = delayedIntroCounter + 3
        closeButtonCounter = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        // Only a change of state posts a UI update; reporting the same state again leaves the
        // screen untouched.
        if (scanState != state) {
            scanState = state
            requireActivity().runOnUiThread(ScanStateRunnable(this, 4))
        } else {
            val i1 = closeButtonCounter + 81
            delayedIntroCounter = i1 % 128
            if (i1 % 2 == 0) {
                75 / 0
            }
        }
    }

    override fun showFeedbackBottom(id: Int) {
        delayedIntroCounter = (closeButtonCounter + 57) % 128
        // setText(Int) takes a string resource id, so id must name a string resource.
        TextViewUtils.prepareTextView((findBinding(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding).feedbackText)
        (findBinding(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding).feedbackText.setText(id)
        (findBinding(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding).feedbackText.visibility = View.VISIBLE
        val i1 = closeButtonCounter + 101
        delayedIntroCounter = i1 % 128
        if (i1 % 2 == 0) {
            throw NullPointerException()
        }
    }

    override fun showFeedbackCenter(string: String?) {
        closeButtonCounter = (delayedIntroCounter + 37) % 128
        // Same as the two-argument form with the default text colour.
        showFeedbackCenter(string, Colors.onboard_sdk_TextColorDefault)
        closeButtonCounter = (delayedIntroCounter + 123) % 128
    }

    override fun updateRecordingTimer(elapsedTime: String?) {
        val i = closeButtonCounter + 75
        delayedIntroCounter = i % 128
        if (i % 2 == 0) {
            70 / 0
        }
    }

    override fun showPassportOverlay() {
        delayedIntroCounter = (closeButtonCounter + 113) % 128
        (findBinding(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding).passportOverlay.visibility = View.VISIBLE
        closeButtonCounter = (delayedIntroCounter + 125) % 128
    }

    override fun showProcessingUI() {
        delayedIntroCounter = (closeButtonCounter + 7) % 128
        (findBinding(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding).processingView.visibility = View.VISIBLE
        // The processing view is made visible directly and also through setProcessingVisible.
        setProcessingVisible(findBinding(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding, true)
        val i = closeButtonCounter + 9
        delayedIntroCounter = i % 128
        if (i % 2 == 0) {
            19 / 0
        }
    }

    override fun showQuestion(questionText: String, isDelayedIntro: Boolean) {
        closeButtonCounter = (delayedIntroCounter + 105) % 128
        val binding = findBinding(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding
        this.postRunnable(QuestionRunnable(7, this, isDelayedIntro))
        showFeedbackCenter(questionText)
        // While a question is shown, the question icon replaces the hint.
        setViewVisible(binding.questionIcon, true)
        setViewVisible(binding.hintText, false)
        val i = delayedIntroCounter + 9
        closeButtonCounter = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
    }

    override fun showTextToSpeechInstructions() {
        delayedIntroCounter = (closeButtonCounter + 33) % 128
        // Processing is hidden first; setLocalizationVisible(true) then also passes false to
        // setProcessingVisible.
        this.hideProcessingUI()
        setLocalizationVisible(true)
        val i = closeButtonCounter + 7
        delayedIntroCounter = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
    }

    override fun startVideoSelfieProgressStep(state: VideoSelfieScanState) {
        val active: Boolean
        // Every state except NotRecording counts as recording.
        if (state != VideoSelfieScanState.NotRecording) {
            closeButtonCounter = (delayedIntroCounter + 75) % 128
            active = true
        } else {
            active = false
        }
        setRecordingActive(active)
        // The listener hears of the step only after the recording flag is set; with no listener,
        // only the flag changes.
        val listener = progressListener
        if (listener != null) {
            closeButtonCounter = (delayedIntroCounter + 17) % 128
            listener.onStartVsProgressStep(state)
            return
        }
        val i = delayedIntroCounter + 59
        closeButtonCounter = i % 128
        if (i % 2 != 0) {
            60 / 0
        }
    }

    private fun setLocalizationVisible(visible: Boolean) {
        val binding = findBinding(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding
        val localizationView = binding.localizationContainer.rootLayout
        var processingVisible = false
        val visibility: Int
        if (visible) {
            delayedIntroCounter = (closeButtonCounter + 125) % 128
            visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the container's space in the layout, so the views
            // around it do not shift.
            visibility = View.INVISIBLE
        }
        localizationView.visibility = visibility
        // Processing always takes the opposite visibility of the localization container, so after
        // this call exactly one of the two is shown.
        if (!visible) {
            delayedIntroCounter = (closeButtonCounter + 45) % 128
            processingVisible = true
        } else {
            closeButtonCounter = (delayedIntroCounter + 67) % 128
        }
        setProcessingVisible(binding, processingVisible)
    }

    fun showFeedbackCenter(string: String?, color: Int) {
        val questionText = (findBinding(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding).questionText
        // Long questions scroll inside three lines instead of making the view taller.
        questionText.maxLines = 3
        questionText.movementMethod = ScrollingMovementMethod()
        TextStyleApplier.applyStyle(questionText, 0)
        questionText.text = string
        questionText.setTextColor(ColorHelper.getColor(questionText.context, color))
        questionText.visibility = View.VISIBLE
        delayedIntroCounter = (closeButtonCounter + 13) % 128
    }

    /**
     * Does nothing unless the host is a VideoSelfieActivity whose binding holds a preview view.
     */
    private fun setupPreviewLayoutListener() {
        closeButtonCounter = (delayedIntroCounter + 11) % 128
        val activity = activity
        val videoSelfieActivity: VideoSelfieActivity?
        if (activity is VideoSelfieActivity) {
            delayedIntroCounter = (closeButtonCounter + 89) % 128
            videoSelfieActivity = activity
        } else {
            videoSelfieActivity = null
        }
        if (videoSelfieActivity != null) {
            closeButtonCounter = (delayedIntroCounter + 27) % 128
            val previewView = videoSelfieActivity.binding?.previewView
            if (previewView != null) {
                val i = delayedIntroCounter + 107
                closeButtonCounter = i % 128
                val viewTreeObserver = previewView.viewTreeObserver
                if (i % 2 != 0) {
                    11 / 0
                }
                if (viewTreeObserver == null) {
                    return
                }
                // Once the preview is laid out, lift the overlay by the preview's height
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        layoutPassCounter = (layoutStepCounter + 47) % 128
                        // The host activity is looked up again here because the fragment may have
                        // been detached between registering the listener and the layout pass.
                        val activity = getActivity()
                        val videoSelfieActivity: VideoSelfieActivity?
                        if (activity is VideoSelfieActivity) {
                            layoutStepCounter = (layoutPassCounter + 35) % 128
                            videoSelfieActivity = activity
                        } else {
                            videoSelfieActivity = null
                        }
                        var previewView: View? = null
                        if (videoSelfieActivity != null) {
                            val i3 = layoutStepCounter + 13
                            layoutPassCounter = i3 % 128
                            if (i3 % 2 != 0) {
                                videoSelfieActivity.binding
                                throw NullPointerException()
                            }
                            val activityBinding = videoSelfieActivity.binding
                            if (activityBinding != null) {
                                layoutStepCounter = (layoutPassCounter + 15) % 128
                                previewView = activityBinding.previewView
                                layoutPassCounter = (layoutStepCounter + 69) % 128
                            }
                        }
                        // With no preview view the height stays 0, which resets the bottom margin
                        // to zero instead of leaving an earlier value.
                        var height = 0
                        if (previewView != null) {
                            val observer = previewView.viewTreeObserver
                            if (observer != null) {
                                val i4 = layoutPassCounter + 19
                                layoutStepCounter = i4 % 128
                                // The listener removes itself on its first pass, so the margin is
                                // set once per setupPreviewLayoutListener call; a later call
                                // registers a fresh listener.
                                observer.removeOnGlobalLayoutListener(this)
                                if (i4 % 2 == 0) {
                                    43 / 0
                                }
                            }
                        }
                        if (previewView != null) {
                            height = previewView.height
                        } else {
                            layoutStepCounter = (layoutPassCounter + 11) % 128
                        }

                        // The margin is the preview height in pixels; a preview 1200 px tall gives
                        // a bottom margin of 1200f.
                        binding.overlayContainer.setMarginBottom(height.toFloat())
                    }
                })
                val i1 = delayedIntroCounter + 27
                closeButtonCounter = i1 % 128
                if (i1 % 2 != 0) {
                    20 / 0
                }
            }
        }
    }

    companion object {
        // Shared counters updated on every call; some parities abort the call
        var closeButtonCounter = 0
        var delayedIntroCounter = 0

        /**
         * Used only by the layout listener; every increment is positive and reduced modulo 128, so
         * all the counters stay in 0..127.
         */
        private var layoutPassCounter = 0
        private var layoutStepCounter = 1

        private fun showVoiceConsent(fragment: VideoRecordingFragment) {
            val i = delayedIntroCounter + 45
            closeButtonCounter = i % 128
            when {
                i % 2 != 0 -> {
                    // The presenter is told the consent is shown before the dialog is built, so
                    // its state has already changed even if showing the dialog fails.
                    fragment.presenter.setVoiceConsentFaceRecognitionState(VoiceConsentFaceRecognitionState.ConsentShown)
                    throw NullPointerException()
                }
                else -> {
                    fragment.presenter.setVoiceConsentFaceRecognitionState(VoiceConsentFaceRecognitionState.ConsentShown)
                    val voiceConsentDialog = VoiceConsentDialog.newInstance(fragment.voiceConsentText)
                    voiceConsentDialog.setVoiceConsentDialogListener(fragment)
                    voiceConsentDialog.dialog?.setOnDismissListener { di: DialogInterface ->
                        onDialogDismissed(fragment, di)
                    }
                    // Kept on the fragment so the open dialog can be reached later.
                    fragment.voiceConsentDialog = voiceConsentDialog
                    // The child fragment manager ties the dialog to this fragment's lifecycle
                    // rather than to the activity's.
                    val childFragmentManager = fragment.childFragmentManager
                    // The dialog tag is decoded at runtime
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    val decodeArg = (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 17
                    val decodeChar = Color.green(0).toChar()
                    val decodeBase = Color.rgb(0, 0, 0) + 16777823
                    val decoded = arrayOfNulls<Any>(1)
                    decodeString(decodeArg, decodeChar, decodeBase, decoded)
                    voiceConsentDialog.show(
                        childFragmentManager,
                        (decoded[0] as String).intern()
                    )
                }
            }
        }

        private fun dispatchAttachPreview(fragment: VideoRecordingFragment, previewView: View) {
            val i = delayedIntroCounter + 75
            closeButtonCounter = i % 128
            if (i % 2 != 0) {
                fragment.attachPreview(previewView)
                throw NullPointerException()
            }
            fragment.attachPreview(previewView)
        }

        /**
         * INVISIBLE hides the camera view but keeps its space in the layout.
         */
        private fun hideCameraView(fragment: VideoRecordingFragment) {
            closeButtonCounter = (delayedIntroCounter + 101) % 128
            (findBinding(arrayOf<Any?>(fragment), -1834708392, 1834708397,
                System.identityHashCode(fragment)) as OnboardSdkFragmentVideoRecordingBinding).cameraView.visibility = View.INVISIBLE
            val i = closeButtonCounter + 53
            delayedIntroCounter = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
        }
    }
}
