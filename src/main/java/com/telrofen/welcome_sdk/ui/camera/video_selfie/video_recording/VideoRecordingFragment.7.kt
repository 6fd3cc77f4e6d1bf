package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import Aj.A_2
import Bj.b_2
import Cj.a_2
import android.content.Context
import android.hardware.Camera
import android.view.View
import com.telrofen.welcome_sdk.commons.ui.OverlayWithHoleImageView
import com.telrofen.welcome_sdk.data.local.VideoSelfieLocalQuestion
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentFaceRecognitionState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps.Questions
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import resources.ColorResources
import resources.DimenResources
import resources.DrawableResources
import resources.StringResources
import io.reactivex.internal.observers.ConsumerSingleObserver

// Fragment that drives the video selfie screen, including the voice-consent flow.
class VideoRecordingFragment : CameraFragment(), VoiceConsentDialogListener,
    VideoRecordingContract.View, PermissionsMandatoryContract.View {

    private var progressListener: VideoSelfieProgressListener? = null
    lateinit var presenter: VideoRecordingPresenter
    internal var facePositionConstraint: FacePositionConstraint? = null
    private lateinit var viewContext: Context
    private lateinit var binding: OnboardSdkFragmentVideoRecordingBinding
    private var retryPending = false
    private var voiceConsentText: String? = null
    private var isStarted = false
    private var isFirstAttempt = true
    private var isInitialLayout = true
    private var questions = ArrayList<VideoSelfieLocalQuestion>()
    internal var circleScale = 1.0f

    private val disposables = a_2(0)
    private val lifecycleDisposables = a_2(0)

    /**
     * When showing, the face-position constraint is rebuilt from the current face frame bounds;
     * the hide branch never touches facePositionConstraint, so the last value stays set. In both
     * branches the runnable runs from the colour-animation callback, and a null runnable is
     * skipped.
     */
    override fun setVoiceConsentCameraOverlay(show: Boolean, runnable: Runnable?) {
        val layoutParams = (binding.faceFrame.layoutParams as h2.c_2)
        val verticalBias = layoutParams.F
        if (show) {
            binding.overlay.setMode(OverlayWithHoleImageView.Mode.CIRCLE)
            // After a Questions step the circle diameter is reset to the dimension resource and
            // redrawn; otherwise circleRadius() is called instead.
            if (presenter.getPreviousStep() is Questions) {
                binding.overlay.setCircleDiameter(
                    resources.getDimension(DimenResources.onboard_sdk_video_selfie_circle_camera_diameter)
                )
                binding.overlay.invalidate()
            } else {
                binding.overlay.circleRadius()
            }
            binding.glareIndicator.visibility = View.VISIBLE
            binding.overlay.visibility = View.VISIBLE
            binding.overlay.animateOverlayColor(
                m2.a_2.c(viewContext, ColorResources.onboard_sdk_video_selfie_camera_overlay)
            ) {
                runnable?.run()
            }
            // Dividing by 1.0f turns the Int pixel bounds into Float coordinates.
            val constraint = FacePositionConstraint(
                binding.faceFrame.left / 1.0f,
                binding.faceFrame.top / 1.0f,
                binding.faceFrame.right / 1.0f,
                binding.faceFrame.bottom / 1.0f
            )
            // Vertical-bias scaling runs before circleScale is applied; with the default
            // circleScale of 1.0f the second step changes nothing.
            constraint.scaleWithVerticalBias(1f, verticalBias)
            constraint.scaleFromOrigin(circleScale)
            facePositionConstraint = constraint
            return
        }
        binding.glareIndicator.visibility = View.INVISIBLE
        binding.placeholderFace.visibility = View.INVISIBLE
        val overlay = binding.overlay
        // Indirect call through the overlay's generated dispatcher
        OverlayWithHoleImageView.dispatch(arrayOf<Any?>(overlay), 750171594, -750171593, System.identityHashCode(overlay))
        overlay.animateOverlayColor(
            m2.a_2.c(overlay.context, android.R.color.transparent)
        ) {
            runnable?.run()
        }
    }

    override fun setVoiceConsentFaceMatchErrorUiState() {
        binding.faceRecognitionPanel.visibility = View.VISIBLE
        binding.resultPanel.visibility = View.VISIBLE
        setVoiceConsentUIVisible(false)
        setFeedbackCenterVisible(false)
        setStateColor(ColorResources.onboard_sdk_state_destructive)
    }

    override fun setVoiceConsentFaceRecognitionUIState(state: UiState?, messageResId: Int) {
        // The update is posted to the UI thread, and it is silently dropped when the fragment has
        // no activity.
        activity?.runOnUiThread {
            binding.faceRecognitionUi.colorState = state
            binding.faceRecognitionUi.text = getString(messageResId)
        }
    }

    override fun setVoiceConsentFaceRecognitionUIVisible(visible: Boolean) {
        binding.faceRecognitionUi.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setVoiceConsentPlaceholderFaceVisible(visible: Boolean) {
        binding.placeholderFace.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The state goes to IDLE at once, and to LISTENING only after the 1500 ms timer fires.
     */
    override fun setVoiceConsentRetryFaceRecognitionUiState() {
        presenter.setVoiceConsentFaceRecognitionState(VoiceConsentFaceRecognitionState.IDLE)
        retryPending = false
        binding.faceRecognitionPanel.visibility = View.GONE
        binding.resultPanel.visibility = View.GONE
        setVoiceConsentFaceRecognitionUIVisible(true)
        setVoiceConsentPlaceholderFaceVisible(true)
        setVoiceConsentCameraOverlay(true, null)
        resetTapToAnswer()
        setTapToAnswerButtonStyle(
            StringResources.onboard_sdk_video_selfie_tap_to_speak,
            DrawableResources.onboard_sdk_btn_secondary,
            ColorResources.onboard_sdk_text_colors_button_secondary,
            DrawableResources.onboard_sdk_ic_tap_to_speak
        )
        setVoiceConsentFaceRecognitionUIState(UiState.IDLE, StringResources.onboard_sdk_video_selfie_center_face_in_frame)
        // Start listening again after a short delay
        val timer = A_2.j(1500L, Xj.e_2.b)
            .f(b_2.a())
        val observer = ConsumerSingleObserver<Long>(
            {
                presenter.setVoiceConsentFaceRecognitionState(VoiceConsentFaceRecognitionState.LISTENING)
            },
            io.reactivex.internal.functions.a_2.e
        )
        timer.g(observer)
        // The observer is kept in disposables so the pending LISTENING switch can be cancelled
        // together with the other subscriptions.
        disposables.c(observer)
    }

    override fun setVoiceConsentText(text: String) {
        voiceConsentText = text
    }

    /**
     * Passing false leaves the UI as it is; nothing is hidden.
     */
    override fun setVoiceConsentUIDone(done: Boolean) {
        if (done) {
            hideProcessingUI()
            setTapToAnswerResultVisible(true)
            setTapToAnswerResult(StringResources.onboard_sdk_video_selfie_voice_consent_success, DrawableResources.onboard_sdk_ic_capture_success)
        }
    }

    override fun setVoiceConsentUIVisible(visible: Boolean) {
        binding.run {
            if (visible) {
                instructionText.setText(StringResources.onboard_sdk_video_selfie_say_out_loud)
                runWhenReady(rd.a_2(this@VideoRecordingFragment, 3))
            } else {
                // Indirect call through the generated dispatcher
                dispatch(
                    arrayOf<Any?>(this@VideoRecordingFragment, false),
                    -662967166,
                    662967169,
                    System.identityHashCode(this@VideoRecordingFragment)
                )
                setTapToAnswerContentVisible(false)
                onVoiceConsentHidden()
            }
            voiceConsentPanel.visibility = if (visible) View.VISIBLE else View.GONE
            animateVisibility(tapIcon, visible)
            // The tap-to-speak text is hidden whether visible is true or false.
            animateVisibility(tapToSpeakText, false)
        }
    }

    /**
     * This screen always asks for screen recording.
     */
    override fun shouldRecordScreen(): Boolean = true

    /**
     * This matches setVoiceConsentUIDone(true).
     */
    override fun showAllDone() {
        hideProcessingUI()
        setTapToAnswerResultVisible(true)
        setTapToAnswerResult(StringResources.onboard_sdk_video_selfie_voice_consent_success, DrawableResources.onboard_sdk_ic_capture_success)
    }

    override fun showCameraReconfigurationUi(isTemporary: Boolean) {
        binding.run {
            if (isTemporary) {
                // The prompt names the camera to switch to, so the front camera gets the
                // back-camera text and a mirrored icon.
                if (getMActiveCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    statusText.setText(StringResources.onboard_sdk_vs_switch_to_back_camera)
                    cameraSwitchIcon.setRotationY(180f)
                } else {
                    statusText.setText(StringResources.onboard_sdk_vs_switch_to_front_camera)
                    cameraSwitchIcon.setRotationY(0f)
                }
                cameraSwitchPanel.visibility = View.VISIBLE
            } else {
                // Non-temporary reconfiguration leaves cameraSwitchPanel as it was and shows the
                // resolution message with the icon rotated.
                statusText.setText(StringResources.onboard_sdk_vs_improving_resolution)
                cameraSwitchIcon.setRotationY(180f)
            }
            statusText.visibility = View.VISIBLE
            cameraInfo.visibility = View.VISIBLE
            cameraSwitchIcon.visibility = View.VISIBLE
            setReconfigurationOverlayVisible(this, true)
        }
    }

    override fun showCircleCameraOutline() {
        binding.circleOutline.visibility = View.VISIBLE
    }
}
