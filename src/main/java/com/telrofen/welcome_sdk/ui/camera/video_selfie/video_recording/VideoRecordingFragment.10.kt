package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import Cj.a_2
import R4.S_2
import R4.X_2
import R4.v_2
import android.graphics.Rect
import android.view.View
import androidx.core.view.doOnNextLayout
import androidx.core.view.isVisible
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.commons.ui.OverlayWithHoleImageView
import com.telrofen.welcome_sdk.commons.utils.TextViewUtils
import com.telrofen.welcome_sdk.data.local.VideoSelfieLocalQuestion
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationFeedback
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentFaceRecognitionState
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import h2.c_2
import resources.ColorResources
import resources.DrawableResources
import resources.StringResources
import kotlin.jvm.internal.Ref
import kotlin.math.min

private const val MINIMUM_ID_FRAME_PIXELS_WIDTH = 500f

class VideoRecordingFragment : CameraFragment(), VoiceConsentDialogListener,
    VideoRecordingContract.View, PermissionsMandatoryContract.View {

    private var progressListener: VideoSelfieProgressListener? = null
    lateinit var presenter: VideoRecordingPresenter
    private var facePositionConstraint: FacePositionConstraint? = null
    private var closeAction: Runnable? = null
    private var _binding: OnboardSdkFragmentVideoRecordingBinding? = null
    private var recordingStarted = false
    private var isCompleted = false
    private var isFeedbackVisible = false
    private var showTutorial = true
    private var showStatus = true
    private var selfieMode: VideoSelfie.SelfieMode = VideoSelfie.SelfieMode.SELFIE_MATCH
    private var localQuestions: ArrayList<VideoSelfieLocalQuestion> = ArrayList()
    private var screenScale = 1.0f
    private val disposables = a_2(0)
    private val logTag: String
    private var scanState: VideoSelfieScanState
    private val feedbackRunnable: Runnable

    private fun setRecordingIndicatorVisible(visible: Boolean) {
        binding.recordingIndicator.isVisible = visible
    }

    // Widens the ID frame when it is narrower than the minimum width and reports its rect after the next layout.
    private fun getIdFrameRect(type: IdScan.IdType, onMeasured: (Rect) -> Unit) {
        val r = Rect()
        val idView = getIdView(type)
        idView.getGlobalVisibleRect(r)

        // The minimum is 500 divided by screenScale, so the threshold shrinks as the scale grows.
        // At scale 2.0, a visible rect narrower than 250 triggers widening.
        if (r.width() < MINIMUM_ID_FRAME_PIXELS_WIDTH / screenScale) {
            val startingWidth = 150f
            val params = idView.layoutParams as c_2
            val minimumIdFrameWidth = MINIMUM_ID_FRAME_PIXELS_WIDTH / screenScale
            val maximumSafeBiggerWidth = getNormalizedPreviewWidth() / screenScale + 130f
            // The widened width is the minimum plus 150, capped by the preview width over the
            // scale plus 130, then divided by screenWidth and limited to 1. For example, scale 2
            // with preview 1080 gives min(400, 670) = 400, and 400 / 1080 ≈ 0.37.
            params.R = min(min(minimumIdFrameWidth + startingWidth, maximumSafeBiggerWidth) / screenWidth, 1f)
            idView.layoutParams = params
            // The new layout params apply only on the next layout pass, so the rect is read again
            // there; reading it now would report the old width.
            idView.doOnNextLayout {
                idView.getGlobalVisibleRect(r)
                onMeasured(r)
            }

            // Returning here makes sure onMeasured runs once, from the layout callback, and not
            // also with the stale rect.
            return
        }

        onMeasured(r)
    }

    private fun onExitClicked(v: View) {
        v.preventDoubleClick(1600L)

        closeAction?.run()
    }

    // The first tap starts the recording, the next one finishes it.
    private fun onRecordingButtonClicked() {
        if (recordingStarted) {
            disposables.d()
            presenter.onTapWhenDoneButtonClicked()
        } else {
            presenter.setVoiceConsentFaceRecognitionState(VoiceConsentFaceRecognitionState.IN_PROGRESS)
            presenter.restartAudioRecording()
            presenter.tagRecordingSegmentROIStart()
            setRecordingColor(ColorResources.onboard_sdk_colorPrimary)
            setRecordingIndicatorVisible(true)
            startRecordingProgress()
            updateActionButton(
                StringResources.onboard_sdk_video_selfie_tap_when_done,
                DrawableResources.onboard_sdk_ButtonPrimary_Background,
                ColorResources.onboard_sdk_white,
                0
            )
        }
        // The flag flips after either branch, so the tap after "done" takes the start branch
        // again.
        recordingStarted = !recordingStarted
    }

    private fun getIdView(type: IdScan.IdType): View = when (type) {
        IdScan.IdType.FRONT -> binding.idFrontPlaceholder
        IdScan.IdType.BACK -> binding.idBackPlaceholder
    }

    /**
     * The chosen drawable is written into drawableId so the caller can read it after the call. The
     * background is set on the given fragment's view, not necessarily this one.
     */
    private fun setIdPlaceholder(state: UiState, drawableId: Ref.IntRef, view: VideoRecordingFragment, type: IdScan.IdType) {
        drawableId.element = when (state) {
            UiState.PROCESSING -> DrawableResources.onboard_sdk_video_selfie_id_placeholder_processing_dashed_line
            // Error, blur and glare states share one error placeholder.
            UiState.ERROR -> DrawableResources.onboard_sdk_video_selfie_id_placeholder_error
            UiState.IMAGE_TOO_BLURRED -> DrawableResources.onboard_sdk_video_selfie_id_placeholder_error
            UiState.GLARE_DETECTED -> DrawableResources.onboard_sdk_video_selfie_id_placeholder_error
            UiState.NONE -> DrawableResources.onboard_sdk_video_selfie_id_placeholder
            UiState.SUCCESS -> DrawableResources.onboard_sdk_video_selfie_id_placeholder_success
        }

        view.getIdView(type).setBackgroundResource(drawableId.element)
    }

    /**
     * onReset runs before facePositionConstraint is cleared, so the callback can still see the old
     * constraint.
     */
    private fun resetOverlay(overlayWithHole: OverlayWithHoleImageView, onReset: Runnable?) {
        overlayWithHole.visibility = View.INVISIBLE
        overlayWithHole.resetState()
        onReset?.run()
        facePositionConstraint = null
    }

    private fun resetLayout() {
        val container = binding.container
        val animateTransition: S_2 = v_2(0, 0)
        animateTransition.i.add(binding.feedbackContainer)
        X_2.a(container, animateTransition)

        onFeedbackVisibilityChanged(false)

        isFeedbackVisible = false
    }

    private fun updateValidationFeedback(feedback: ValidationFeedback) {
        // Pending runs of feedbackRunnable are removed first, so one scheduled for an earlier
        // message does not fire after this one is shown.
        binding.feedbackContainer.removeCallbacks(feedbackRunnable)
        X_2.b(binding.container)
        TextViewUtils.resetText(binding.feedbackText)

        val container = binding.container
        val animateTransition: S_2 = v_2(0, 0)
        animateTransition.i.add(binding.feedbackContainer)
        X_2.a(container, animateTransition)

        binding.feedbackText.text = getString(feedback.messageResId)
        binding.feedbackText.setCompoundDrawablesWithIntrinsicBounds(0, feedback.drawableResId, 0, 0)
        // The flip hint is hidden for every other feedback, so it never lingers from an earlier
        // message.
        binding.flipDocumentHint.isVisible = feedback == ValidationFeedback.ERROR_FLIP_DOCUMENT_VERTICALLY

        onFeedbackVisibilityChanged(true)
    }

    private fun setCloseButtonIcon(withBackground: Boolean) {
        val iconResId = if (withBackground) {
            DrawableResources.onboard_sdk_close_button_inverted
        } else {
            DrawableResources.onboard_sdk_close_button
        }
        binding.close.setImageResource(iconResId)
    }
}
