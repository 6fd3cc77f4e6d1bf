package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.app.Dialog
import android.os.Vibrator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import callbacks.OverlayRunnable
import callbacks.ScaleAnimationCallback
import com.telrofen.welcome_sdk.commons.extensions.applyTextColor
import com.telrofen.welcome_sdk.commons.extensions.isOverlapping
import com.telrofen.welcome_sdk.commons.ui.OverlayWithHoleImageView
import com.telrofen.welcome_sdk.commons.utils.HapticFeedbackUtils
import com.telrofen.welcome_sdk.commons.utils.TextViewUtils
import com.telrofen.welcome_sdk.data.local.VideoSelfieLocalQuestion
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.CameraPreview
import com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationFeedback
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialog
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.permissions.AudioPermissionMandatoryDialog
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import com.telrofen.welcome_sdk.views.IncodeTextView
import compat.ColorResolver
import resources.Drawables
import transitions.BaseTransition
import transitions.FadeTransition
import transitions.TransitionHelper
import java.util.ArrayList

class VideoRecordingFragment : CameraFragment(), VoiceConsentDialogListener,
  VideoRecordingContract.View, PermissionsMandatoryContract.View {

  private var progressListener: VideoSelfieProgressListener? = null

  lateinit var presenter: VideoRecordingPresenter

  private var glareDetected: Boolean = false

  private var spoofDetected: Boolean = false

  private lateinit var vibrator: Vibrator

  private var binding: OnboardSdkFragmentVideoRecordingBinding? = null

  private var idBlurChecked: Boolean = false

  private var consentDialog: VoiceConsentDialog? = null

  private var exitConfirmationShown = false

  private var valueFlag = false

  private var valuesFlag = true

  // Hides the feedback text again after it was shown
  private val exitConfirmationRunnable: Runnable =
    Runnable { dispatch(arrayOf<Any?>(this, false), -988190388, 988190389, System.identityHashCode(this)) }

  private var apiFlag: Boolean = true

  private var selfieMode: VideoSelfie.SelfieMode = VideoSelfie.SelfieMode.SELFIE_MATCH

  private var spoofCheckEnabled = true

  private var commonConfigEnabled = true

  private var questions: ArrayList<VideoSelfieLocalQuestion> = ArrayList()

  private var currentText: String = ""

  private var durationMs = 300

  internal var scale = 1.0f

  private val feedbackResetRunnable: Runnable = Runnable { resetFeedbackState() }

  /**
   * Does nothing when consentDialog is null, when its Dialog is gone, when the fragment is already
   * being removed, or when the Dialog is not showing. Only a dialog that is on screen gets
   * dismissed, so calling this twice is harmless.
   */
  private fun dismissConsentDialog() {
    val dialog = this.consentDialog
    if (dialog != null) {
      tokenA = (tokenB + 89) % 128
      if (dialog.dialog != null && !dialog.isRemoving()) {
        val cDialog: Dialog? = dialog.dialog
        val showing: Boolean
        if (cDialog != null) {
          tokenA = (tokenB + 11) % 128
          showing = cDialog.isShowing()
        } else {
          showing = false
        }
        if (showing) {
          val current: DialogFragment? = this.consentDialog
          if (current != null) {
            current.dismiss()
            val i = tokenB + 23
            tokenA = i % 128
            if (i % 2 != 0) {
              throw NullPointerException()
            }
            return
          }
        }
      }
    }
  }

  /**
   * Shows one validation message with a fade and then makes the text visible.
   */
  private fun showValidationFeedback(feedback: ValidationFeedback) {
    (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding)
      .feedbackText.removeCallbacks(exitConfirmationRunnable)
    // A fade that is still running is ended before the text is reset. This stops the old
    // transition from overwriting the state set below.
    TransitionHelper.end((dispatch(arrayOf<Any?>(this), -1834708392, 1834708397, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding)
      .feedbackContainer)
    TextViewUtils.resetTextView((dispatch(arrayOf<Any?>(this), -1834708392, 1834708397, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding)
      .feedbackText)
    val container: ConstraintLayout = (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding)
      .feedbackContainer
    val transition: BaseTransition = FadeTransition(0, 0)
    val feedbackView: IncodeTextView = (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding)
      .feedbackText
    // Only the text view is faded. The container and the icon change without the transition.
    transition.targets.add(feedbackView)
    TransitionHelper.start(container, transition)
    (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding)
      .feedbackText.setText(feedback.messageResId)
    val textView: IncodeTextView = (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding)
      .feedbackText
    textView.applyTextColor(this.textColorFor(feedback))
    // The icon shows only for ICON_VISIBLE. Otherwise it is set to INVISIBLE (4), not GONE, so the
    // layout does not shift.
    if (feedback == ValidationFeedback.ICON_VISIBLE) {
      tokenB = (tokenA + 67) % 128
      (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding)
        .feedbackIcon.setVisibility(0)
    } else {
      (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding)
        .feedbackIcon.setVisibility(4)
      tokenB = (tokenA + 55) % 128
    }

    // This is the same call exitConfirmationRunnable makes, but with true instead of false, so
    // here the feedback text is shown.
    dispatch(arrayOf<Any?>(this, true), -988190388, 988190389, System.identityHashCode(this))
  }

  private fun resetFeedbackState() {
    dispatch(arrayOf<Any?>(this), 1370618474, -1370618474, System.identityHashCode(this))
  }

  companion object {

    // Counters stepped on most paths; their parity picks the branch taken
    internal var tokenA = 0

    internal var tokenB = 0

    private var lastToken: Long = 0L

    @JvmStatic
    private fun setFeedbackViewVisibility(os: Array<Any?>): Any? {
      val fragment = os[0] as VideoRecordingFragment
      val visible = os[1] as Boolean
      val i = tokenA + 9
      tokenB = i % 128
      val feedbackView: View
      val visibility: Int
      if (i % 2 == 0) {
        feedbackView = (dispatch(arrayOf<Any?>(fragment), -1834708392, 1834708397, System.identityHashCode(fragment)) as OnboardSdkFragmentVideoRecordingBinding)
          .feedbackText
        val i2 = 9 / 0
        if (visible) {
          tokenB = (tokenA + 37) % 128
          visibility = 0
        } else {
          visibility = 4
        }
      } else {
        feedbackView = (dispatch(arrayOf<Any?>(fragment), -1834708392, 1834708397, System.identityHashCode(fragment)) as OnboardSdkFragmentVideoRecordingBinding)
          .feedbackText
        if (visible) {
          tokenB = (tokenA + 37) % 128
          visibility = 0
        } else {
          visibility = 4
        }
      }

      feedbackView.setVisibility(visibility)
      val i2 = tokenA + 9
      tokenB = i2 % 128
      if (i2 % 2 == 0) {
        val i3 = 17 / 0
      }
      return null
    }

    @JvmStatic
    private fun attachPermissionListener(fragment: VideoRecordingFragment, manager: FragmentManager, child: Fragment) {
      val i = tokenB + 85
      tokenA = i % 128
      if (i % 2 == 0) {
        if (child is AudioPermissionMandatoryDialog) {
          child.setListener(fragment)
        }
        val i1 = tokenA + 63
        tokenB = i1 % 128
        if (i1 % 2 == 0) {
          val i2 = 7 / 0
        }
        return
      }
      val isPermissionDialog = child is AudioPermissionMandatoryDialog
      throw NullPointerException()
    }

    @JvmStatic
    private fun checkTypingForIdentification(os: Array<Any?>): Any? {
      val view = os[0] as View
      val otherView = os[1] as View
      val i = tokenA + 41
      tokenB = i % 128
      if (i % 2 == 0) {
        val overlapping = view.isOverlapping(otherView)
        val i1 = 3 / 0
        if (!overlapping) {
          return null
        }
      } else if (!view.isOverlapping(otherView)) {
        return null
      }
      setViewVisible(otherView, false)
      tokenB = (tokenA + 51) % 128
      return null
    }

    @JvmStatic
    private fun refreshOnStart(os: Array<Any?>): Any? {
      val fragment = os[0] as VideoRecordingFragment
      val view = os[1] as View
      val i = tokenA + 91
      tokenB = i % 128
      if (i % 2 == 0) {
        dispatch(arrayOf<Any?>(fragment), -1839911276, 1839911278, System.identityHashCode(fragment))
        throw NullPointerException()
      }
      dispatch(arrayOf<Any?>(fragment), -1839911276, 1839911278, System.identityHashCode(fragment))
      tokenA = (tokenB + 125) % 128
      return null
    }

    @JvmStatic
    private fun showNoNetworkMessageFor(fragment: VideoRecordingFragment) {
      tokenA = (tokenB + 119) % 128
      val activity: FragmentActivity? = fragment.activity
      (activity as BaseActivity).showNoNetworkMessage()
      tokenB = (tokenA + 105) % 128
    }

    @JvmStatic
    private fun animateOverlayHole(view: OverlayWithHoleImageView, runnable: Runnable?, fragment: VideoRecordingFragment) {
      val i = tokenA + 65
      tokenB = i % 128
      if (i % 2 != 0) {
        OverlayWithHoleImageView.dispatchOverlay(arrayOf<Any?>(view), 750171594, -750171593, System.identityHashCode(view))
        view.animateHoleColor(ColorResolver.getColor(view.getContext(), android.R.color.transparent),
          OverlayRunnable(view, runnable, fragment, 0))
        tokenA = (tokenB + 47) % 128
        return
      }
      OverlayWithHoleImageView.dispatchOverlay(arrayOf<Any?>(view), 750171594, -750171593, System.identityHashCode(view))
      view.animateHoleColor(ColorResolver.getColor(view.getContext(), android.R.color.transparent),
        OverlayRunnable(view, runnable, fragment, 0))
      throw NullPointerException()
    }

    @JvmStatic
    private fun animatePreviewScale(fragment: VideoRecordingFragment, runnable: Runnable?) {
      val i = tokenA + 69
      tokenB = i % 128
      if (i % 2 == 0) {
        fragment.mPreview
        throw NullPointerException()
      }
      val prev: CameraPreview? = fragment.mPreview
      if (prev != null) {
        prev.animateCameraPreviewScale(ScaleAnimationCallback(fragment, runnable, 0))
        return
      }
      val i1 = tokenA + 81
      tokenB = i1 % 128
      if (i1 % 2 == 0) {
        throw NullPointerException()
      }
    }

    @JvmStatic
    private fun updateStateIcon(fragment: VideoRecordingFragment, state: UiState?, feedbackPosition: Int) {
      val viewBinding = dispatch(arrayOf<Any?>(fragment), -1834708392, 1834708397, System.identityHashCode(fragment)) as OnboardSdkFragmentVideoRecordingBinding
      // A null state maps to -1 and falls through to the idle branch. Lookups go through the
      // ordinal, so uiStateMapping must match the UiState order.
      val mapped = if (state == null) -1 else WhenMappings.uiStateMapping[state.ordinal]
      when (mapped) {
        1 -> {
          // Visibility codes used here: 0 is VISIBLE, 4 is INVISIBLE and 8 is GONE.
          viewBinding.processingIndicator.setVisibility(4)
          viewBinding.statusOverlay.setVisibility(4)
          viewBinding.successLabel.setVisibility(0)
          viewBinding.stateIcon.setImageResource(Drawables.onboard_sdk_ic_capture_success)
          viewBinding.stateIcon.setVisibility(0)
        }
        2 -> {
          viewBinding.processingIndicator.setVisibility(0)
          viewBinding.stateIcon.setVisibility(4)
          // The processing state gives positive haptic feedback. The error and warning states
          // below give negative feedback.
          HapticFeedbackUtils.executeHapticFeedback(fragment.vibrator, true)
        }
        3, 4 -> {
          viewBinding.processingIndicator.setVisibility(4)
          viewBinding.stateIcon.setImageResource(Drawables.onboard_sdk_ic_capture_error)
          viewBinding.stateIcon.setVisibility(0)
          HapticFeedbackUtils.executeHapticFeedback(fragment.vibrator, false)
          viewBinding.errorLabel.setVisibility(0)
          viewBinding.instructionLabel.setVisibility(4)
        }
        // This state leaves stateIcon as it was. Only the spinner and the labels change.
        5 -> {
          viewBinding.processingIndicator.setVisibility(4)
          HapticFeedbackUtils.executeHapticFeedback(fragment.vibrator, false)
          viewBinding.warningLabel.setVisibility(0)
          viewBinding.instructionLabel.setVisibility(4)
        }
        else -> {
          // The idle branch resets every label, so leftovers from an earlier success, error or
          // warning are cleared.
          viewBinding.processingIndicator.setVisibility(4)
          viewBinding.idleLabel.setVisibility(0)
          viewBinding.instructionLabel.setVisibility(4)
          viewBinding.successLabel.setVisibility(4)
          viewBinding.errorLabel.setVisibility(4)
          viewBinding.warningLabel.setVisibility(4)
          viewBinding.secondaryLabel.setVisibility(8)
          viewBinding.secondaryIcon.setVisibility(8)
          viewBinding.stateIcon.setImageResource(Drawables.onboard_sdk_ic_face_capture)
          viewBinding.stateIcon.setVisibility(0)
        }
      }

      // This runs for every state, including null.
      fragment.showFeedbackBottom(feedbackPosition)
    }

    @JvmStatic
    private fun clearResult(os: Array<Any?>): Any? {
      val fragment = os[0] as VideoRecordingFragment
      val i = tokenB + 57
      tokenA = i % 128
      val parity = i % 2
      fragment.showResult(null)
      if (parity != 0) {
        val i2 = 53 / 0
      }
      val i2 = tokenA + 61
      tokenB = i2 % 128
      if (i2 % 2 == 0) {
        val i3 = 76 / 0
      }
      return null
    }
  }
}
