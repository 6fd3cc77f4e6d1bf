package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.CameraPreviewType
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import compat.ColorLookup
import logging.Logger
import kotlin.NotImplementedError
import resources.ColorResources
import resources.DrawableResources
import resources.StringResources
import util.Formatter

class VideoRecordingFragment : CameraFragment(),
    VoiceConsentDialogListener,
    VideoRecordingContract.View,
    PermissionsMandatoryContract.View {
    /**
     * Stays null unless the host context implements VideoSelfieProgressListener, and then progress
     * callbacks are dropped without error.
     */
    private var listener: VideoSelfieProgressListener? = null
    lateinit var presenter: VideoRecordingPresenter
    private var cameraChecked = false
    var constraint: FacePositionConstraint? = null
    private var spoofThresholdReached = false
    private var binding: OnboardSdkFragmentVideoRecordingBinding? = null
    private var isDialogDisplayed = false
    private var recognitionProgress = false
    private var isSpeechInitialized = true
    private var didShowThanks = true
    private var isSoundEnabled = true
    private var isFirstStep = true
    private var contentToSpeak: String = ""
    private var recognitionDelay = 300

    interface VideoSelfieProgressListener {
        fun onStartVsProgressStep(state: VideoSelfieScanState)
        fun onFinishVsProgressStep(state: VideoSelfieScanState)
    }

    /**
     * Applies only to this activity's window, and does nothing once the fragment is detached.
     */
    private fun maximizeScreenBrightness() {
        activity?.window?.let { window ->
            val lp = window.attributes
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            // Writing the attributes back is what makes the window apply the new brightness;
            // changing the field alone does not.
            window.attributes = lp
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is VideoSelfieProgressListener) {
            listener = context
        }
    }

    private fun applyWhiteTint() {
        val whiteColor = ColorLookup.getColor(context, ColorResources.onboard_sdk_white)
        applyTint(0, whiteColor)
    }

    override val positionConstraint: FacePositionConstraint?
        get() = constraint

    override fun hidePassportOverlay() {
        (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397, System.identityHashCode(this))
                as OnboardSdkFragmentVideoRecordingBinding).passportOverlay.visibility = View.INVISIBLE
    }

    /**
     * Hands off to the superclass permission check only when the camera was already checked or the
     * recognition threshold is reached. Otherwise only the spoof threshold check runs.
     */
    override fun checkCameraPermissions() {
        if (cameraChecked) {
            super.checkCameraPermissions()
        }
        else if (isRecognitionThresholdReached()) {
            super.checkCameraPermissions()
        } else {
            isSpoofThresholdChecked()
        }
    }

    override fun continueWithVoiceConsentAnswerProcess() {
        // The white tint is applied before the voice consent answer process continues.
        applyWhiteTint()
        dispatch(arrayOf<Any?>(this), 1370618474, -1370618474, System.identityHashCode(this))
    }

    override val cameraType: CameraPreviewType
        get() = CameraPreviewType.FULLSCREEN

    override val defaultCameraId: Int
        get() {
            val firstOut = arrayOfNulls<Any>(1)
            decryptString(
                8 - Color.alpha(0),
                View.MeasureSpec.getSize(0).toChar(),
                android.os.Process.getGidForName("") + 32,
                firstOut
            )
            val prefix = (firstOut[0] as String).intern()
            val builder = StringBuilder()
            val length = PointF.length(0.0f, 0.0f)
            val sign = if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1
            val secondOut = arrayOfNulls<Any>(1)
            decryptString(
                sign + 33,
                (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                39 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                secondOut
            )
            val message = Formatter.concat(secondOut[0] as String, builder, prefix)
            throw NotImplementedError(message)
        }

    /**
     * The presenter is told first, then the result is reported. In capture-only mode, leaving with
     * back counts as SUCCESS rather than USER_CANCELLED. Returns true so the back press is always
     * consumed here.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        if (IncodeWelcome.getInstance().isCaptureOnlyMode) {
            finishWithResult(VideoSelfieResult(ResultCode.SUCCESS))
        } else {
            finishWithResult(VideoSelfieResult(ResultCode.USER_CANCELLED))
        }
        return true
    }

    override fun hideProcessingUI() {
        (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397, System.identityHashCode(this))
                as OnboardSdkFragmentVideoRecordingBinding).processingLayout.visibility = View.INVISIBLE
        // Processing is switched off on the binding after the layout is hidden.
        setProcessingVisible(
            dispatch(arrayOf<Any?>(this), -1834708392, 1834708397, System.identityHashCode(this))
                    as OnboardSdkFragmentVideoRecordingBinding,
            false
        )
    }

    /**
     * Posted to the UI thread because views must be touched there; nothing happens if the activity
     * is gone.
     */
    override fun hideCircleCameraOutline() {
        activity?.runOnUiThread {
            (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397, System.identityHashCode(this))
                    as OnboardSdkFragmentVideoRecordingBinding).circleLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * All four reconfiguration views are hidden together so none is left on screen alone.
     */
    override fun hideCameraReconfigurationUi() {
        val binding = dispatch(arrayOf<Any?>(this), -1834708392, 1834708397, System.identityHashCode(this))
                as OnboardSdkFragmentVideoRecordingBinding
        binding.reconfigurationTitle.visibility = View.INVISIBLE
        binding.reconfigurationMessage.visibility = View.INVISIBLE
        binding.reconfigurationIcon.visibility = View.INVISIBLE
        binding.reconfigurationBackground.visibility = View.INVISIBLE
    }

    override val videoRecordingFileName: String
        get() {
            val out = arrayOfNulls<Any>(1)
            decryptString(
                TextUtils.getOffsetAfter("", 0) + 23,
                (31639 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(),
                (ViewConfiguration.getPressedStateDuration() shr 16) + 536,
                out
            )
            // The name is rebuilt and interned on every access.
            return (out[0] as String).intern()
        }

    override fun onBtnOpenSettingsClicked() {
        super.onBtnOpenSettingsClicked()
        (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397, System.identityHashCode(this))
                as OnboardSdkFragmentVideoRecordingBinding).permissionsView.visibility = View.GONE
        // The host activity is notified too, but only if it implements the permissions contract.
        val permissionsMandatoryContractView = activity as? PermissionsMandatoryContract.View
        permissionsMandatoryContractView?.onBtnOpenSettingsClicked()
    }

    override fun done() {
        // In capture-only mode a SUCCESS result is published at once.
        if (IncodeWelcome.getInstance().isCaptureOnlyMode) {
            publishResults(VideoSelfieResult(ResultCode.SUCCESS))
        } else {
            dispatch(arrayOf<Any?>(this), -1808600540, 1808600549, System.currentTimeMillis().toInt())
        }
    }

    override fun finishVideoSelfieProgressStep(state: VideoSelfieScanState) {
        // Does nothing when no listener is attached.
        listener?.onFinishVsProgressStep(state)
    }

    companion object {
        // Sets the given text on the message view for the expected state; logs any other state
        @JvmStatic
        private fun showUiStateMessage(args: Array<Any?>): Any? {
            val fragment = args[0] as VideoRecordingFragment
            val state = args[1] as UiState?
            val messageRes = (args[2] as Number).toInt()
            val binding = dispatch(arrayOf<Any?>(fragment), -1834708392, 1834708397, System.identityHashCode(fragment))
                    as OnboardSdkFragmentVideoRecordingBinding
            // A null state maps to -1, so it always falls through to the log branch.
            val mapped = if (state != null) WhenMappings.uiStateMapping[state.ordinal] else -1
            // Only a state that maps to 6 shows the message. Any other state leaves the text
            // unchanged and is only logged.
            if (mapped == 6) {
                binding.instructionsText.setText(messageRes)
                return null
            }
            val builder = StringBuilder(40)
            val out = arrayOfNulls<Any>(1)
            decryptString(
                24 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                (5183 - (android.os.Process.myTid() shr 22)).toChar(),
                583 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                out
            )
            // The state is appended after the fixed text, so null is logged as "null".
            Logger.instance.d(builder.append((out[0] as String).intern()).append(state).toString())
            return null
        }

        @JvmStatic
        private fun onTryAgainClicked(fragment: VideoRecordingFragment, view: View) {
            // Resets the speech step: recognition off, button back to its tap-to-speak look, then
            // the presenter is asked to retry.
            fragment.setSpeechRecognitionActive(false)
            fragment.updateSpeakButton(
                StringResources.onboard_sdk_video_selfie_tap_to_speak,
                DrawableResources.onboard_sdk_btn_secondary,
                ColorResources.onboard_sdk_text_colors_button_secondary,
                DrawableResources.onboard_sdk_ic_tap_to_speak
            )
            fragment.presenter.onSpeechToTextTryAgainClicked()
        }
    }
}
