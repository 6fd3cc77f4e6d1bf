package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telrofen.welcome_sdk.commons.ui.OverlayWithHoleImageView
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import com.telrofen.welcome_sdk.views.IncodeTextView
import resources.Colors

class VideoRecordingFragment : CameraFragment(),
    VoiceConsentDialogListener,
    VideoRecordingContract.View,
    PermissionsMandatoryContract.View {

    /**
     * Exposed as a plain field to Java callers, with no generated getter or setter.
     */
    @JvmField
    var presenter: VideoRecordingPresenter? = null
    var facePositionConstraint: FacePositionConstraint? = null
    private lateinit var viewContext: Context
    private var binding: OnboardSdkFragmentVideoRecordingBinding? = null
    private var hasStarted = false
    private var isFeedbackEnabled = true
    private var isActive = true
    private var selfieMode: VideoSelfie.SelfieMode = VideoSelfie.SelfieMode.SELFIE_MATCH
    /**
     * Multiplier used when scaling the face constraint from its origin when the selfie UI is
     * shown.
     */
    var mScale = 1.0f

    override fun setFeedbackCenterVisible(visible: Boolean) {
        val step = stepCounter + 35
        stateCounter = step % 128
        if (step % 2 == 0) {
            // The binding is looked up through the class dispatcher.
            val feedbackCenter: IncodeTextView = (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding).feedbackCenterText
            throw NullPointerException()
        }
        val feedbackCenter: View = (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding).feedbackCenterText
        val centerVisibility: Int
        if (visible) {
            stateCounter = (stepCounter + 77) % 128
            centerVisibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the view's layout space. The tap-to-answer path below hides the same
            // view with GONE, which removes that space.
            centerVisibility = View.INVISIBLE
        }
        feedbackCenter.visibility = centerVisibility
    }

    override fun setFeedbackIdVisible(visible: Boolean, feedbackType: Int) {
        val step = stateCounter + 47
        stepCounter = step % 128
        if (step % 2 != 0) {
            // refreshIdFeedback runs for every feedbackType. Type 1 then goes to the dispatch call
            // and returns without reaching showIdFeedback.
            refreshIdFeedback()
            if (feedbackType == 1) {
                dispatch(arrayOf<Any?>(this, visible), -988190388, 988190389,
                    System.identityHashCode(this))
                return
            }
        } else {
            refreshIdFeedback()
            if (feedbackType == 1) {
                dispatch(arrayOf<Any?>(this, visible), -988190388, 988190389,
                    System.identityHashCode(this))
                return
            }
        }
        showIdFeedback(visible)
        stepCounter = (stateCounter + 39) % 128
    }

    override fun setFeedbackTopVisible(visible: Boolean, showIdStatus: Boolean) {
        val step = stateCounter + 111
        stepCounter = step % 128
        if (step % 2 != 0) {
            activity
            throw NullPointerException()
        }
        val activity = activity
        if (activity != null) {
            // The change is posted to the UI thread. With no attached activity the call does
            // nothing.
            activity.runOnUiThread { applyFeedbackTopVisibility(this, visible, showIdStatus) }
            val next = stepCounter + 15
            stateCounter = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    override fun setIdFrameColor(type: IdScan.IdType, state: UiState, index: Int) {
        var frameColor = 0
        val activity = activity
        if (activity != null) {
            val step = stepCounter + 47
            stateCounter = step % 128
            if (step % 2 == 0) {
                activity.runOnUiThread {
                    // Assigned inside the posted block, so it takes its value only when that block
                    // runs on the UI thread, after this method may already have returned.
                    frameColor = ContextCompat.getColor(
                        viewContext,
                        if (state == UiState.REGULAR) Colors.onboard_sdk_white else Colors.onboard_sdk_TextColorDefault
                    )
                    viewFor(type).background?.setTint(frameColor)
                }
                val guard = 39 / 0
                return
            }
            activity.runOnUiThread {
                frameColor = ContextCompat.getColor(
                    viewContext,
                    if (state == UiState.REGULAR) Colors.onboard_sdk_white else Colors.onboard_sdk_TextColorDefault
                )
                viewFor(type).background?.setTint(frameColor)
            }
        }
    }

    override fun setIdFrameVisible(type: IdScan.IdType, visible: Boolean, index: Int) {
        stepCounter = (stateCounter + 19) % 128
        val idFrame = viewFor(type)
        val binding = dispatch(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding
        if (visible) {
            // The ID frame, the overlay and the face constraint are set only when the callback
            // delivers the frame rectangle, so the constraint keeps its old value until then.
            setLightSetupModelVisible(type) { frameRect ->
                binding.overlay.visibility = View.VISIBLE
                idFrame.visibility = View.VISIBLE
                facePositionConstraint = FacePositionConstraint(
                    frameRect.left,
                    frameRect.top,
                    frameRect.right,
                    frameRect.bottom
                )
            }
        } else {
            // INVISIBLE, so the surrounding layout keeps its place while the frame is hidden.
            binding.overlay.setVisibility(View.INVISIBLE)
            idFrame.visibility = View.INVISIBLE
            // Hiding the ID frame clears the constraint. Hiding the selfie UI does not touch it.
            facePositionConstraint = null
        }
        // Runs for both shown and hidden frames.
        applyFrameVisibility(binding, visible)
        stepCounter = (stateCounter + 87) % 128
    }

    fun setPresenter(presenter: VideoRecordingPresenter) {
        val step = stepCounter + 83
        stateCounter = step % 128
        if (step % 2 == 0) {
            this.presenter = presenter
            throw NullPointerException()
        }
        this.presenter = presenter
    }

    override fun setSelfieUIState(state: UiState?, errorCounter: Int) {
        val step = stateCounter + 15
        stepCounter = step % 128
        val activity: Activity?
        if (step % 2 != 0) {
            activity = getActivity()
            val guard = 14 / 0
            if (activity == null) {
                stepCounter = (stateCounter + 11) % 128
                return
            }
        } else {
            activity = getActivity()
            if (activity == null) {
                stepCounter = (stateCounter + 11) % 128
                return
            }
        }
        // Only reached with an attached activity. Without one the method returns early and the
        // state is dropped.
        activity.runOnUiThread { applySelfieUiState(this, state, errorCounter) }
    }

    override fun setSelfieUIVisible(visible: Boolean, runnable: Runnable?) {
        val themeColorDefault = ContextCompat.getColor(viewContext, Colors.onboard_sdk_TextColorDefault)
        val binding = dispatch(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding
        // The colours are reapplied on every call, whether showing or hiding.
        binding.selfieTitleText.setTextColor(themeColorDefault)
        val firstTip = binding.selfieFirstTipText
        firstTip.setTextColor(themeColorDefault)
        firstTip.setDrawableTint(themeColorDefault)
        val secondTip = binding.selfieSecondTipText
        secondTip.setTextColor(themeColorDefault)
        secondTip.setDrawableTint(themeColorDefault)
        // Read from the layout params before any change below. It is passed to the scaling step so
        // the face rectangle follows the frame's vertical position.
        val verticalBias = (binding.faceFrame.layoutParams as ConstraintLayout.LayoutParams).verticalBias
        if (visible) {
            stepCounter = (stateCounter + 47) % 128
            // Ratio of the face frame width to the layout width, e.g. 600 / 1200 = 0.5. It is
            // float division, so a zero layoutWidth gives Infinity, or NaN when the frame width is
            // zero too.
            val previewScale = binding.faceFrame.width.toFloat() / layoutWidth
            mPreview?.prepareCameraPreviewScaleAnimation(previewScale)
            binding.selfieTopLayout.visibility = View.VISIBLE
            binding.selfieBottomLayout.visibility = View.VISIBLE
            binding.overlay.setMode(OverlayWithHoleImageView.Mode.SELFIE)
            binding.overlay.setVisibility(View.VISIBLE)
            // On show, runnable runs only after the overlay has finished animating to white, not
            // when this method returns.
            binding.overlay.animateToColor(ContextCompat.getColor(viewContext, Colors.onboard_sdk_white)) {
                runnable?.run()
            }
            val faceConstraint = FacePositionConstraint(
                binding.faceFrame.left,
                binding.faceFrame.top,
                binding.faceFrame.right,
                binding.faceFrame.bottom
            )
            // The rectangle is changed in place by each call, so every step works on the result of
            // the one before. It is divided by the preview's camera scale (1.0 when there is no
            // preview), shifted back by the preview offsets, multiplied by mScale, and finally set
            // to 0.9 about its centre.
            faceConstraint.scaleWithVerticalBias(1.0f / (mPreview?.cameraScale ?: 1.0f), verticalBias)
            faceConstraint.offsetBy(-previewOffsetX, -previewOffsetY)
            faceConstraint.scaleFromOrigin(mScale)
            faceConstraint.scaleFromCenter(0.9f)
            facePositionConstraint = faceConstraint
        } else {
            val preview = mPreview
            if (preview != null) {
                // Resets the preview target scale to 1.0 before the scale animation below runs.
                preview.prepareCameraPreviewScaleAnimation(1.0f)
            } else {
                stateCounter = (stepCounter + 1) % 128
            }
            binding.selfieTopLayout.visibility = View.INVISIBLE
            binding.selfieBottomLayout.visibility = View.INVISIBLE
            binding.selfieFeedbackIcon.visibility = View.INVISIBLE
            binding.selfieFeedbackText.visibility = View.INVISIBLE
            binding.selfieHintIcon.visibility = View.INVISIBLE
            binding.selfieHintText.visibility = View.INVISIBLE
            binding.selfieProgress.visibility = View.INVISIBLE
            val overlay = (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding).overlay
            // On hide, runnable is handed on only through this animation's end callback. When
            // mPreview is null, nothing here runs runnable.
            mPreview?.animateCameraPreviewScale { onPreviewScaleAnimationEnd(overlay, runnable, this) }
        }
        // Runs in both branches, after the selfie views have been updated.
        applyFrameVisibility(binding, visible)
    }

    override fun setTapToAnswerButtonText(resId: Int) {
        stepCounter = (stateCounter + 93) % 128
        (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding)
            .tapToAnswerButton.setText(resources.getString(resId))
        val next = stateCounter + 49
        stepCounter = next % 128
        if (next % 2 != 0) {
            val guard = 18 / 0
        }
    }

    override fun setTapToAnswerContentVisible(isTapToAnswerContentVisible: Boolean) {
        stateCounter = (stepCounter + 5) % 128
        val bind = dispatch(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding
        val title: View = bind.tapToAnswerTitle
        val hiddenVisibility = View.GONE
        val titleVisibility: Int
        if (isTapToAnswerContentVisible) {
            titleVisibility = View.VISIBLE
        } else {
            stepCounter = (stateCounter + 53) % 128
            titleVisibility = View.GONE
        }
        title.visibility = titleVisibility
        val feedbackCenter: View = bind.feedbackCenterText
        // Hidden with GONE, like the other tap-to-answer views. This overrides the INVISIBLE set
        // by setFeedbackCenterVisible.
        feedbackCenter.visibility = if (isTapToAnswerContentVisible) View.VISIBLE else View.GONE
        val button: View = bind.tapToAnswerButton
        val buttonVisibility: Int
        if (isTapToAnswerContentVisible) {
            stepCounter = (stateCounter + 117) % 128
            buttonVisibility = View.VISIBLE
        } else {
            stateCounter = (stepCounter + 7) % 128
            buttonVisibility = View.GONE
        }
        button.visibility = buttonVisibility
        val hint: View = bind.tapToAnswerHint
        hint.visibility = if (isTapToAnswerContentVisible) View.VISIBLE else hiddenVisibility
    }

    override fun setTapToAnswerLayoutVisible(visible: Boolean) {
        val step = stateCounter + 55
        stepCounter = step % 128
        val parity = step % 2
        var layoutVisibility = View.VISIBLE
        val tapToAnswerLayout: View
        if (parity != 0) {
            tapToAnswerLayout = (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding).tapToAnswerLayout
            val guard = 17 / 0
            if (!visible) {
                layoutVisibility = View.GONE
            } else {
                stateCounter = (stepCounter + 13) % 128
            }
        } else {
            tapToAnswerLayout = (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding).tapToAnswerLayout
            if (!visible) {
                layoutVisibility = View.GONE
            } else {
                stateCounter = (stepCounter + 13) % 128
            }
        }
        tapToAnswerLayout.visibility = layoutVisibility
    }

    override fun setTapToAnswerResultVisible(isTapToAnswerResultVisible: Boolean) {
        val step = stepCounter + 119
        stateCounter = step % 128
        if (step % 2 == 0) {
            val result: View = (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding).tapToAnswerResult
            throw NullPointerException()
        }
        val result: View = (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding).tapToAnswerResult
        val resultVisibility: Int
        if (isTapToAnswerResultVisible) {
            stateCounter = (stepCounter + 101) % 128
            resultVisibility = View.VISIBLE
        } else {
            resultVisibility = View.GONE
        }
        result.visibility = resultVisibility
    }

    companion object {
        // Counters that drive the branch checks in the methods above.
        internal var stepCounter = 0
        internal var stateCounter = 0
    }
}
