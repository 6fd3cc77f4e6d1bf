package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import R4.S_2
import R4.X_2
import R4.v_2
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Vibrator
import android.view.View
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.utils.TextViewUtils
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationFeedback
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import resources.ColorResources
import resources.DrawableResources
import resources.StringResources
import nk.x_2

class VideoRecordingFragment : CameraFragment(),
    VoiceConsentDialogListener,
    VideoRecordingContract.View,
    PermissionsMandatoryContract.View {

    private lateinit var binding: OnboardSdkFragmentVideoRecordingBinding

    lateinit var presenter: VideoRecordingPresenter
    internal var facePositionConstraint: FacePositionConstraint? = null
    private var exitConfirmationAction: Runnable? = null

    private var animationRunning = false
    private var tapToAnswerShown = false
    private var feedbackBlocking = false
    private var restartPending = false
    private var isEnabled = true
    private var isActive = true
    private var selfieMode: VideoSelfie.SelfieMode = VideoSelfie.SelfieMode.SELFIE_MATCH
    internal var scale = 1f

    private val logTag: String = VideoRecordingFragment::class.java.simpleName
    /**
     * Each Runnable is a single instance, so every delayed post reuses the same object.
     */
    private val showExitConfirmation = Runnable { setupTransition(this) }
    private val showCloseButton = Runnable { setMaskVisible(false) }

    private fun setExitAction(action: Runnable?) {
        exitConfirmationAction = action
    }

    private fun animateViews(skipDownAnimation: Boolean) {
        val title = binding.titleView
        val button = binding.actionButton

        // Views move a full screen width each way, e.g. 1080 px width gives targets of -1080f and
        // 1080f.
        val outRight = screenWidth.toFloat()
        val outLeft = -screenWidth.toFloat()

        // Starting offsets are read before any animator runs, so the bounce animators return the
        // views to where they were.
        val titleX = title.translationX
        val buttonX = button.translationX

        // Slide animators for (view, distance, direction) are built through the shared dispatcher
        val titleOutRight = dispatch(arrayOf<Any?>(title, outLeft, true), 1726200089, -1726200085,
            System.currentTimeMillis().toInt()) as ObjectAnimator
        val titleOutLeft = dispatch(arrayOf<Any?>(title, outRight, false), 1726200089, -1726200085,
            System.currentTimeMillis().toInt()) as ObjectAnimator
        val titleBack = createSlideAnimator(title, titleX, !skipDownAnimation)

        val buttonOutRight = dispatch(arrayOf<Any?>(button, outLeft, true), 1726200089, -1726200085,
            System.currentTimeMillis().toInt()) as ObjectAnimator
        val buttonOutLeft = dispatch(arrayOf<Any?>(button, outRight, false), 1726200089, -1726200085,
            System.currentTimeMillis().toInt()) as ObjectAnimator
        val buttonBack = createSlideAnimator(button, buttonX, !skipDownAnimation)

        val subtitleOutRight = dispatch(arrayOf<Any?>(binding.subtitleView, outLeft, true), 1726200089, -1726200085,
            System.currentTimeMillis().toInt()) as ObjectAnimator
        val subtitleOutLeft = dispatch(arrayOf<Any?>(binding.subtitleView, outRight, false), 1726200089, -1726200085,
            System.currentTimeMillis().toInt()) as ObjectAnimator

        val outAnimators = x_2.k(titleOutRight, buttonOutRight, subtitleOutRight)
        val inAnimators = x_2.k(titleOutLeft, buttonOutLeft, subtitleOutLeft)
        val bounceAnimators = x_2.k(titleBack, buttonBack)

        val animatorSet = AnimatorSet()
        val outAnimatorSet = AnimatorSet()
        outAnimatorSet.playTogether(outAnimators)

        val inAnimatorSet = AnimatorSet()
        inAnimatorSet.playTogether(inAnimators)

        val bounceAnimatorSet = AnimatorSet()
        bounceAnimatorSet.playTogether(bounceAnimators)

        // The listener sits on the last phase, so it fires only after all three sets have
        // finished.
        bounceAnimatorSet.addListener(createContinueAnimationListener())

        // The three phases run in order: out, then in, then bounce back.
        animatorSet.playSequentially(outAnimatorSet, inAnimatorSet, bounceAnimatorSet)
        animatorSet.start()
    }


    private var vibrator: Vibrator? = null

    private fun finishWithResult(result: VideoSelfieResult) {
        // The presenter is torn down before the listener receives the result; in capture-only mode
        // audio and video are joined after that.
        presenter.onDestroy()
        listener.onFinishUsingCamera(result)
        if (IncodeWelcome.getInstance().isCaptureOnlyMode) {
            presenter.concatAudioVideo(result)
        }
    }

    private fun sendFeedback(feedback: ValidationFeedback) {
        dispatch(arrayOf<Any?>(this, feedback), 2078623038, -2078623026, System.identityHashCode(this))
    }

    private fun setMaskVisible(visible: Boolean) {
        // INVISIBLE keeps the mask's layout space, unlike the GONE used for the containers.
        binding.maskView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun applyRecordingFlag(value: Boolean) {
        dispatch(arrayOf<Any?>(this, value), -988190388, 988190389, System.identityHashCode(this))
    }

    private var progressListener: VideoSelfieProgressListener? = null

    companion object {
        private fun setBindingVisibility(binding: OnboardSdkFragmentVideoRecordingBinding, visible: Boolean) {
            applyVisibility(binding.logoImage, visible)
            applyVisibility(binding.captionView, visible)
        }

        private fun updateState(fragment: VideoRecordingFragment, state: UiState, reason: Int) {
            dispatch(arrayOf<Any?>(fragment, state, reason), 1113539420, -1113539406, reason)
        }

        private fun updateContainers(fragment: VideoRecordingFragment, primaryVisible: Boolean, secondaryVisible: Boolean) {
            // Both texts are refreshed before visibility changes, whichever container ends up
            // shown.
            TextViewUtils.refreshText(fragment.binding.primaryTextView)
            TextViewUtils.refreshText(fragment.binding.secondaryTextView)
            // GONE removes the container from layout, so hidden containers take no space.
            fragment.binding.primaryContainer.visibility = if (primaryVisible) View.VISIBLE else View.GONE
            fragment.binding.secondaryContainer.visibility = if (secondaryVisible) View.VISIBLE else View.GONE
        }

        private fun setupTransition(fragment: VideoRecordingFragment) {
            val root = fragment.binding.rootLayout
            val transitionSet: S_2 = v_2(0, 0)
            transitionSet.i.add(fragment.binding.maskTextView)
            X_2.a(root, transitionSet)
            // Clearing feedbackBlocking here lets cancelable feedback be shown again.
            fragment.applyRecordingFlag(false)
            fragment.feedbackBlocking = false
        }

        private fun handleFeedback(fragment: VideoRecordingFragment, feedback: ValidationFeedback, flag: Int) {
            // A non-cancelable feedback sets feedbackBlocking, so any cancelable feedback is
            // dropped here until setupTransition clears the flag.
            if (fragment.feedbackBlocking && feedback.isCancelable) return

            // Only non-cancelable feedback turns blocking on; a cancelable one that gets through
            // turns it off again.
            fragment.feedbackBlocking = !feedback.isCancelable
            if (flag == 1) {
                fragment.showValidationFeedback(feedback)
            } else {
                dispatch(arrayOf<Any?>(fragment, feedback), 2078623038, -2078623026, System.identityHashCode(fragment))
            }

            // Non-persistent feedback is hidden again after its delay
            if (!feedback.isPersistent) {
                if (flag == 1) {
                    // With flag 1, setupTransition runs after the delay; otherwise the mask is
                    // hidden after the delay.
                    fragment.binding.maskTextView.postDelayed(fragment.showExitConfirmation, feedback.delayMillis.toLong())
                } else {
                    fragment.binding.maskView.postDelayed(fragment.showCloseButton, feedback.delayMillis.toLong())
                }
            }
        }

        private fun showTapToAnswer(fragment: VideoRecordingFragment) {
            // The tap-to-answer layout and the voice consent face recognition UI are always shown
            // together.
            fragment.setTapToAnswerLayoutVisible(true)
            fragment.setVoiceConsentFaceRecognitionUIVisible(true)
        }

        private fun startOrResume(fragment: VideoRecordingFragment, restart: Boolean) {
            if (!fragment.animationRunning) {
                dispatch(arrayOf<Any?>(fragment, true), -662967166, 662967169, System.identityHashCode(fragment))
                fragment.setHeaderColor(ColorResources.onboard_sdk_colorPrimary)
                fragment.showMessage(StringResources.onboard_sdk_video_selfie_tap_when_done,
                    DrawableResources.onboard_sdk_ButtonPrimary_Background,
                    ColorResources.onboard_sdk_white, 0)
            } else {
                fragment.prepareRecording()
                // The restart flag is passed as skipDownAnimation.
                fragment.animateViews(restart)
            }
            // The flag flips on every call, so calls alternate between the "tap when done" branch
            // and the prepare-and-animate branch.
            fragment.animationRunning = !fragment.animationRunning
        }

    }
}
