/*
 * Runs the video selfie recording screen as a camera fragment that VideoRecordingPresenter drives
 * through the VideoRecordingContract.View callbacks. The presenter tells the fragment which frame,
 * feedback, question or voice-consent panel to show, and the fragment reports taps, permission
 * results and errors back to it. Setup runs in a fixed order: safeOnCreate injects the presenter
 * and keeps the context, onCreateView inflates the binding, onViewCreated reads the launch extras
 * and hands them to presenter.onCreate, and onStart checks the screen-recording, microphone and
 * camera permissions before the camera is created. Most view work reads the binding, so it is only
 * valid between onCreateView and onDestroyView, and several callbacks move to the UI thread first.
 * Pending timers live in CompositeDisposable fields that are cleared on pause, view teardown or
 * destroy, and results leave through finishWithResult to the host's VideoSelfieProgressListener.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ExpandableListView
import androidx.core.content.ContextCompat
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.ReflectionHelper
import com.telrofen.welcome_sdk.data.local.VideoSelfieLocalQuestion
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialog
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import java.lang.reflect.Method
import com.telrofen.welcome_sdk.R.color as ColorResources
import com.telrofen.welcome_sdk.R.drawable as DrawableResources
import com.telrofen.welcome_sdk.R.string as StringResources
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.CameraPermissionDeniedException
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.MicrophonePermissionDeniedException
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.PermissionsDeniedException
import com.telrofen.welcome_sdk.commons.utils.CameraPreviewUtils
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.ui.camera.CameraPreview
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter
import io.reactivex.disposables.CompositeDisposable as DisposableContainer
import kotlin.Function1
import android.graphics.PointF
import android.view.WindowManager
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.camera.CameraPreviewType
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState
import androidx.core.content.ContextCompat as ColorLookup
import timber.log.Timber as Logger
import kotlin.NotImplementedError
import io.reactivex.Observable as p_2
import io.reactivex.android.schedulers.AndroidSchedulers as b_2
import io.reactivex.disposables.CompositeDisposable as a_2
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.ScreenRecordingPermissionDeniedException
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils
import com.telrofen.welcome_sdk.commons.utils.ScreenRecordingUtils
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as c_2
import java.util.concurrent.TimeUnit
import androidx.core.widget.TextViewCompat as k_2
import android.os.Process
import android.os.Vibrator
import androidx.core.content.res.ResourcesCompat
import com.telrofen.welcome_sdk.commons.ui.OverlayWithHoleImageView
import com.telrofen.welcome_sdk.commons.utils.LayoutUtils
import com.telrofen.welcome_sdk.commons.utils.TextViewUtils
import com.telrofen.welcome_sdk.ui.BaseActivity
import java.util.ArrayList
import javax.inject.Inject
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.views.IncodeTextView
import com.telrofen.welcome_sdk.R.color as Colors
import io.reactivex.Single as A_2
import android.hardware.Camera
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentFaceRecognitionState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps.Questions
import com.telrofen.welcome_sdk.R.dimen as DimenResources
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import androidx.core.widget.TextViewCompat as TextStyleApplier
import android.text.method.ScrollingMovementMethod
import android.view.ViewTreeObserver
import com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationFeedback
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieActivity
import androidx.core.content.ContextCompat as ColorHelper
import android.app.Dialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.telrofen.welcome_sdk.commons.extensions.applyTextColor
import com.telrofen.welcome_sdk.commons.extensions.isOverlapping
import com.telrofen.welcome_sdk.commons.utils.HapticFeedbackUtils
import com.telrofen.welcome_sdk.ui.permissions.AudioPermissionMandatoryDialog
import androidx.core.content.ContextCompat as ColorResolver
import com.telrofen.welcome_sdk.R.drawable as Drawables
import androidx.transition.Transition as BaseTransition
import androidx.transition.Fade as FadeTransition
import androidx.transition.TransitionManager as TransitionHelper
import androidx.transition.Transition as S_2
import androidx.transition.TransitionManager as X_2
import androidx.transition.Fade as v_2
import android.graphics.Rect
import androidx.core.view.doOnNextLayout
import androidx.core.view.isVisible
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.commons.extensions.setMarginBottom
import kotlin.jvm.internal.Ref
import kotlin.math.min
import android.animation.AnimatorSet
import io.reactivex.Completable as Task
import androidx.core.content.ContextCompat as ContextResources
import io.reactivex.disposables.CompositeDisposable as DisposableGroup
import androidx.core.content.res.ResourcesCompat as ResourceDrawables
import io.reactivex.schedulers.Schedulers as TaskSchedulers
import io.reactivex.android.schedulers.AndroidSchedulers as MainThreadScheduler
import android.graphics.drawable.GradientDrawable
import com.telrofen.welcome_sdk.views.IncodeButton
import com.telrofen.welcome_sdk.R.dimen as Dimens
import java.nio.ByteBuffer

/**
 * Minimum ID frame width in pixels. getIdFrameRect divides it by screenScale before comparing it
 * with the frame's visible width, and widens a narrower frame to this value plus 150.
 */
private const val MINIMUM_ID_FRAME_PIXELS_WIDTH = 500f

/**
 * Serves three roles at once: the camera fragment, the listener for the voice consent dialog's
 * buttons, and the view for both the recording presenter and the mandatory-permissions flow.
 */
class VideoRecordingFragment : CameraFragment(), VoiceConsentDialogListener,
    VideoRecordingContract.View, PermissionsMandatoryContract.View {

    /**
     * Exposed as a plain field to Java callers (the injector sets it); its setter keeps another name than [setPresenter].
     */
    @set:JvmName("assignPresenter")
    lateinit var presenter: VideoRecordingPresenter
    /**
     * Refers to the same object as listener and is read by startVideoSelfieProgressStep. It stays
     * null when the host context does not implement VideoSelfieProgressListener, and then progress
     * steps are not reported.
     */
    private val progressListener: VideoSelfieProgressListener? get() = listener

    /** The screen as the camera presenter sees it: this fragment's preview, its activity for the rest. */
    override val cameraView = object : CameraPresenter.CameraView {
        // requireContext throws once the fragment is detached, so the presenter may only call into
        // this view while the fragment is attached.
        override val context: Context get() = requireContext()
        override val screenDensity: Float get() = resources.displayMetrics.density
        // The width comes from the fragment's own screenWidth, while the height is read straight
        // from the display metrics.
        override val screenWidth: Int get() = this@VideoRecordingFragment.screenWidth
        override val screenHeight: Int get() = resources.displayMetrics.heightPixels
        override fun showNoNetworkMessage() = (requireActivity() as BaseActivity).showNoNetworkMessage()
        override fun showNoNetworkMessage(retryCallback: (() -> Unit)?) =
            (requireActivity() as BaseActivity).showNoNetworkMessage(retryCallback)
        // closeScreen finishes the whole host activity, not just this fragment.
        override fun closeScreen() = requireActivity().finish()
        override fun getCameraPreview(): CameraPreview? = mPreview
        // Forwards to the fragment, so that the preview bias and the debug mask are applied
        // whenever the presenter reports a new camera source.
        override fun onCameraSourceCreated() = this@VideoRecordingFragment.onCameraSourceCreated()
    }

    private var idGlareFlag = false
    private var _binding: OnboardSdkFragmentVideoRecordingBinding? = null
    /**
     * Throws outside the view's lifetime, that is before onCreateView and after onDestroyView
     * nulls _binding. Delayed callbacks that can outlive the view therefore use _binding instead.
     */
    private val binding: OnboardSdkFragmentVideoRecordingBinding
        get() = _binding!!
    private val audioPermission: String = android.Manifest.permission.RECORD_AUDIO
    /**
     * Holds the last state passed to showNoNetworkMessage. The snackbar retry action set in
     * onViewCreated branches on it and then sets it back to IDLE, so each reported outage gets at
     * most one retry.
     */
    private var currentVideoSelfieScanState: VideoSelfieScanState = VideoSelfieScanState.IDLE
    /**
     * Returns facePositionConstraint. setIdFrameVisible, setSelfieUIVisible and
     * setVoiceConsentCameraOverlay assign it, and hiding a frame sets it back to null.
     */
    override val positionConstraint: FacePositionConstraint?
        get() = facePositionConstraint

    /**
     * Holds the dialog shown by showVoiceConsent, so that dismissConsentDialog can close it later.
     * onDialogDismissed sets it back to null.
     */
    private var voiceConsentDialog: VoiceConsentDialog? = null

    /**
     * Set through setExitAction. removeMaskCallbacks removes it from accessibleItem by instance.
     */
    private var exitConfirmationAction: Runnable? = null
    private var closeButtonFlag = false
    private var exitConfirmationShown = false
    private var apiEnabled = true

    private var spoofFlag = false
    private var recognitionThreshold = false
    private var previewToLayoutScale = 1.0f

    private fun notifyIdentity() {
        dispatch(
            arrayOf<Any?>(this),
            -1839911276,
            1839911278,
            System.identityHashCode(this)
        )
    }

    /**
     * The check result is compared with 0, which is the value of
     * PackageManager.PERMISSION_GRANTED. The check reads fragmentContext, so this may only run
     * after safeOnCreate has assigned it.
     */
    private fun isAudioPermissionGranted(): Boolean {
        closeButtonState = (introState + 115) % 128
        if (ContextCompat.checkSelfPermission(fragmentContext, audioPermission) == 0) {
            closeButtonState = (introState + 7) % 128
            return true
        }
        return false
    }

    /**
     * Builds three question and expected-answer pairs from string resources, in order 1 to 3.
     * readIntentExtras uses them in capture-only mode when the launch intent carries no questions.
     */
    private fun createDefaultQuestions(): ArrayList<VideoSelfieLocalQuestion> {
        val list = ArrayList<VideoSelfieLocalQuestion>()
        list.add(
            VideoSelfieLocalQuestion(
                getString(StringResources.onboard_sdk_video_selfie_default_question_1),
                getString(StringResources.onboard_sdk_video_selfie_default_answer_1)
            )
        )
        list.add(
            VideoSelfieLocalQuestion(
                getString(StringResources.onboard_sdk_video_selfie_default_question_2),
                getString(StringResources.onboard_sdk_video_selfie_default_answer_2)
            )
        )
        list.add(
            VideoSelfieLocalQuestion(
                getString(StringResources.onboard_sdk_video_selfie_default_question_3),
                getString(StringResources.onboard_sdk_video_selfie_default_answer_3)
            )
        )
        val i = closeButtonState + 101
        introState = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return list
    }

    /**
     * Asks for the microphone and the camera in a single request with code 1003. The answer
     * arrives in onRequestPermissionsResult, which does not branch on the code itself; it only
     * passes the code on to super once hasRequiredPermissions holds.
     */
    private fun requestAudioAndCameraPermissions() {
        val i = introState + 59
        closeButtonState = i % 128
        requestPermissions(arrayOf(audioPermission, getCameraPermission()), 1003)
        introState = (closeButtonState + 87) % 128
    }

    // Listener for the continue animation: starts the next answer and resets the content offset at the end.
    private fun createContinueAnimatorListener(): Animator.AnimatorListener {
        val listener = object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {
                val i = continueListenerCounter + 115
                continueListenerStep = i % 128
                if (i % 2 == 0) {
                    throw NullPointerException()
                }
            }

            override fun onAnimationEnd(animator: Animator) {
                continueListenerStep = (continueListenerCounter + 59) % 128
                // Each continue cycle slides the content away and back. Zeroing animatedContent's
                // offset when the bounce ends leaves it at rest for the next question.
                binding.animatedContent.translationX = 0.0f
                val i = continueListenerCounter + 121
                continueListenerStep = i % 128
                if (i % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
            }

            override fun onAnimationRepeat(animator: Animator) {
                val i = continueListenerCounter + 63
                continueListenerStep = i % 128
                if (i % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
            }

            override fun onAnimationStart(animator: Animator) {
                continueListenerStep = (continueListenerCounter + 55) % 128
                // The listener is attached to the bounce-back set, which starts after the out and
                // in slides of 250 ms each, about 500 ms into the sequence. The presenter
                // therefore moves on while the content returns, and the button switches back to
                // tap to answer.
                presenter.onContinueClicked()
                styleActionButton(
                    StringResources.onboard_sdk_video_selfie_tap_to_answer,
                    DrawableResources.onboard_sdk_btn_secondary,
                    ColorResources.onboard_sdk_text_colors_button_secondary,
                    DrawableResources.onboard_sdk_ic_tap_to_speak
                )
                val i = continueListenerStep + 33
                continueListenerCounter = i % 128
                if (i % 2 != 0) {
                    throw NullPointerException()
                }
            }
        }
        closeButtonState = (introState + 75) % 128
        return listener
    }

    private var isAudioDisabled = false
    private var blurThreshold = 0
    private var showGlareHint = false
    private var pendingRunnable: Runnable? = null
    private var showSpoofHint = false
    private var showBlurHint = false
    private var useLocalization = false
    private var isRecognitionEnabled = false
    /**
     * Hides the mask view. handleFeedback posts it on maskView, through closeButtonAction (the
     * same instance), when non-persistent feedback was shown with a flag other than 1.
     */
    private val showCloseButtonRunnable = Runnable { setMaskVisible(false) }
    private var showCloseButton = false

    /**
     * Runs setupTransition. handleFeedback posts it on maskTextView after a non-persistent
     * feedback's delay when the flag is 1.
     */
    private val showExitConfirmationRunnable = Runnable { setupTransition(this) }
    private var showExitConfirmation = false
    private var isMaskShown = false
    private var showTimer = false
    private var showIntro = true
    private var showHint = true
    private var selfieMode: VideoSelfie.SelfieMode = VideoSelfie.SelfieMode.SELFIE_MATCH
    private var showFaceGuide = true
    private var useFrontCamera = true
    /**
     * The error count from which applySelfieUiState shows the selfie hint, provided showHint is
     * on. It defaults to 3 unless the launch intent overrides it.
     */
    private var observationLimit = 3
    /**
     * Questions from the launch intent, or the three defaults in capture-only mode.
     * presenter.onCreate receives a copy, so later reassignment here does not reach the presenter.
     */
    private var questions: ArrayList<VideoSelfieLocalQuestion> = arrayListOf()
    /**
     * The voice consent text from the intent. In capture-only mode an empty or missing value is
     * replaced by the default consent string; in other modes it can stay null.
     */
    private var consentText: String? = ""
    /**
     * Passed unchanged to presenter.onCreate. It is 300 unless the launch intent overrides it.
     */
    private var letterTimeout = 300
    /**
     * Holds the tap-to-answer timeout and the delayed switch to LISTENING. It is cleared on the
     * second recording tap, in resetTapToAnswer, in pauseVideoSelfie and in disposeSubscriptions,
     * which cancels whichever timer is pending.
     */
    private val disposables = DisposableContainer()
    /**
     * The same Runnable instance as showCloseButtonRunnable. removeCallbacks only matches the
     * exact instance that was posted, so both names must refer to one object.
     */
    private val closeButtonAction: Runnable = showCloseButtonRunnable

    private fun dispatchSelfUpdate() {
        dispatch(arrayOf<Any?>(this), 2054890794, -2054890788, System.identityHashCode(this))
    }

    private fun disposeSubscriptions() {
        flowCounter = (flowState + 47) % 128
        // clear disposes the timers but keeps the container usable for later add calls, unlike
        // dispose.
        disposables.clear()
        val next = flowCounter + 13
        flowState = next % 128
        if (next % 2 == 0) {
            val divisionTrap = 68 / 0
        }
    }

    /**
     * Removes the pending exit action and the close-button runnable from the views named here,
     * matching each by instance, and records that the mask is no longer shown.
     */
    private fun removeMaskCallbacks() {
        val next = flowCounter + 37
        flowState = next % 128
        binding.accessibleItem.removeCallbacks(exitConfirmationAction)
        binding.progressListener.removeCallbacks(closeButtonAction)
        isMaskShown = false
        flowCounter = (flowState + 41) % 128
    }

    /**
     * Copies the launch options from the host activity's intent into fields. Each read passes the
     * field's current value as its default, so a missing extra keeps the declared default. With no
     * activity or no intent, nothing is read. This must run before presenter.onCreate, which
     * receives these fields as arguments.
     */
    private fun readIntentExtras() {
        val activity: Activity? = getActivity()
        if (activity != null) {
            flowState = (flowCounter + 43) % 128
            val intent: Intent? = activity.intent
            if (intent != null) {
                // Extra keys are decoded at runtime from (length, key, offset).
                var length: Int
                var key: Char
                var offset: Int
                var result: Array<Any?>

                length = 27 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                key = (TextUtils.lastIndexOf("", '0', 0, 0) + 17077).toChar()
                offset = 80 - (ViewConfiguration.getTouchSlop() shr 8)
                result = arrayOfNulls(1)
                decodeString(length, key, offset, result)
                showIntro = intent.getBooleanExtra((result[0] as String).intern(), showIntro)

                length = 21 - KeyEvent.getModifierMetaStateMask().toByte()
                key = ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 54543).toChar()
                offset = 106 - MotionEvent.axisFromString("")
                result = arrayOfNulls(1)
                decodeString(length, key, offset, result)
                showHint = intent.getBooleanExtra((result[0] as String).intern(), showHint)

                length = (KeyEvent.getMaxKeyCode() shr 16) + 20
                key = (12959 - Drawable.resolveOpacity(0, 0)).toChar()
                offset = 129 - Color.argb(0, 0, 0, 0)
                result = arrayOfNulls(1)
                decodeString(length, key, offset, result)
                selfieMode = intent.getSerializableExtra((result[0] as String).intern()) as VideoSelfie.SelfieMode

                val scrollFriction = ViewConfiguration.getScrollFriction()
                length = 21 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                key = (android.os.Process.myPid() shr 22).toChar()
                offset = (android.os.Process.myTid() shr 22) + 149
                result = arrayOfNulls(1)
                decodeString(length, key, offset, result)
                isRecognitionEnabled = intent.getBooleanExtra((result[0] as String).intern(), isRecognitionEnabled)

                length = TextUtils.indexOf("", "", 0, 0) + 27
                key = (android.os.Process.myTid() shr 22).toChar()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                offset = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 168
                result = arrayOfNulls(1)
                decodeString(length, key, offset, result)
                showFaceGuide = intent.getBooleanExtra((result[0] as String).intern(), showFaceGuide)

                length = 23 - View.MeasureSpec.getSize(0)
                key = View.resolveSizeAndState(0, 0, 0).toChar()
                offset = 195 - TextUtils.lastIndexOf("", '0', 0, 0)
                result = arrayOfNulls(1)
                decodeString(length, key, offset, result)
                useFrontCamera = intent.getBooleanExtra((result[0] as String).intern(), useFrontCamera)

                length = 20 - TextUtils.indexOf("", '0', 0, 0)
                val maxVolume = AudioTrack.getMaxVolume()
                key = ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 62330).toChar()
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                offset = 220 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)
                result = arrayOfNulls(1)
                decodeString(length, key, offset, result)
                showTimer = intent.getBooleanExtra((result[0] as String).intern(), showTimer)

                length = ExpandableListView.getPackedPositionGroup(0L) + 18
                key = View.MeasureSpec.getSize(0).toChar()
                offset = (KeyEvent.getMaxKeyCode() shr 16) + 240
                result = arrayOfNulls(1)
                decodeString(length, key, offset, result)
                showCloseButton = intent.getBooleanExtra((result[0] as String).intern(), showCloseButton)

                length = 31 - ImageFormat.getBitsPerPixel(0)
                key = (Color.blue(0) + 43157).toChar()
                offset = 258 - (ViewConfiguration.getPressedStateDuration() shr 16)
                result = arrayOfNulls(1)
                decodeString(length, key, offset, result)
                useLocalization = intent.getBooleanExtra((result[0] as String).intern(), useLocalization)

                length = 31 - TextUtils.indexOf("", '0')
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                key = (1 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)).toChar()
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                offset = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 289
                result = arrayOfNulls(1)
                decodeString(length, key, offset, result)
                showExitConfirmation = intent.getBooleanExtra((result[0] as String).intern(), showExitConfirmation)

                length = KeyEvent.getDeadChar(0, 0) + 27
                key = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                offset = 322 - Color.alpha(0)
                result = arrayOfNulls(1)
                decodeString(length, key, offset, result)
                showBlurHint = intent.getBooleanExtra((result[0] as String).intern(), showBlurHint)

                length = 25 - View.getDefaultSize(0, 0)
                val uptimeMillis = SystemClock.uptimeMillis()
                key = ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 37994).toChar()
                offset = android.os.Process.getGidForName("") + 350
                result = arrayOfNulls(1)
                decodeString(length, key, offset, result)
                observationLimit = intent.getIntExtra((result[0] as String).intern(), observationLimit)

                // The questions are Parcelables of this SDK's class. Setting the extras class
                // loader first lets the intent unmarshal them; a missing list becomes an empty
                // ArrayList.
                intent.setExtrasClassLoader(VideoSelfieLocalQuestion::class.java.classLoader)
                length = Color.blue(0) + 25
                key = (23134 - (ViewConfiguration.getTouchSlop() shr 8)).toChar()
                offset = (ViewConfiguration.getPressedStateDuration() shr 16) + 374
                result = arrayOfNulls(1)
                decodeString(length, key, offset, result)
                questions = intent.getParcelableArrayListExtra<VideoSelfieLocalQuestion>((result[0] as String).intern())
                    ?: ArrayList()
                // In capture-only mode, an empty question list falls back to the three defaults,
                // so the flow always has questions to ask in that mode.
                if (IncodeWelcome.getInstance().isCaptureOnlyMode() && questions.size == 0) {
                    val next = flowCounter + 25
                    flowState = next % 128
                    questions = createDefaultQuestions()

                }

                length = 23 - ExpandableListView.getPackedPositionChild(0L)
                key = (View.MeasureSpec.makeMeasureSpec(0, 0) + 64867).toChar()
                offset = 398 - android.os.Process.getGidForName("")
                result = arrayOfNulls(1)
                decodeString(length, key, offset, result)
                showGlareHint = intent.getBooleanExtra((result[0] as String).intern(), showGlareHint)

                val laterMaxVolume = AudioTrack.getMaxVolume()
                length = 40 - (if (laterMaxVolume > 0.0f) 1 else if (laterMaxVolume == 0.0f) 0 else -1)
                key = (KeyEvent.getDeadChar(0, 0) + 9156).toChar()
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                offset = (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 422
                result = arrayOfNulls(1)
                decodeString(length, key, offset, result)
                showSpoofHint = intent.getBooleanExtra((result[0] as String).intern(), showSpoofHint)

                length = 21 - KeyEvent.normalizeMetaState(0)
                key = (2435 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()
                offset = TextUtils.indexOf("", '0') + 463
                result = arrayOfNulls(1)
                decodeString(length, key, offset, result)
                consentText = intent.getStringExtra((result[0] as String).intern())
                // Only capture-only mode replaces an empty or absent consent text with the default
                // consent string. In any other mode, consentText is passed on exactly as the
                // intent gave it, null included.
                if (IncodeWelcome.getInstance().isCaptureOnlyMode()) {
                    flowState = (flowCounter + 109) % 128
                    if (StringUtils.isEmpty(consentText)) {
                        val next = flowState + 109
                        flowCounter = next % 128
                        consentText = getString(StringResources.onboard_sdk_video_selfie_default_consent)
                    }
                }

                length = MotionEvent.axisFromString("") + 21
                key = (-16777216 - Color.rgb(0, 0, 0)).toChar()
                offset = TextUtils.indexOf("", '0', 0, 0) + 484
                result = arrayOfNulls(1)
                decodeString(length, key, offset, result)
                isAudioDisabled = intent.getBooleanExtra((result[0] as String).intern(), isAudioDisabled)

                length = 19 - Color.red(0)
                key = (51341 - android.os.Process.getGidForName("")).toChar()
                offset = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 503
                result = arrayOfNulls(1)
                decodeString(length, key, offset, result)
                letterTimeout = intent.getIntExtra((result[0] as String).intern(), letterTimeout)

                length = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 14
                key = ExpandableListView.getPackedPositionGroup(0L).toChar()
                val laterElapsedCpuTime = android.os.Process.getElapsedCpuTime()
                offset = (if (laterElapsedCpuTime < 0L) -1 else if (laterElapsedCpuTime == 0L) 0 else 1) + 521
                result = arrayOfNulls(1)
                decodeString(length, key, offset, result)
                blurThreshold = intent.getIntExtra((result[0] as String).intern(), blurThreshold)
                return
            }
        }
        flowCounter = (flowState + 13) % 128
    }

    /**
     * Picks the most specific denial. The microphone comes first, but only when audio is enabled;
     * then the camera; the generic exception is returned when neither check fails. Example: audio
     * disabled and camera denied gives CameraPermissionDeniedException.
     */
    private fun permissionError(): PermissionsDeniedException {
        val next = flowState + 81
        flowCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        if (!isAudioDisabled && !isAudioPermissionGranted()) {
            val exception = MicrophonePermissionDeniedException()
            flowState = (flowCounter + 15) % 128
            return exception
        }
        if (!isCameraPermissionGranted()) {
            return CameraPermissionDeniedException()
        }
        return PermissionsDeniedException()
    }

    internal fun setupButtons() {
        flowState = (flowCounter + 37) % 128
        binding.align.visibility = View.VISIBLE
        val view: TextView = binding.closeAction
        // A bitwise or adds the underline flag while keeping any paint flags that are already set.
        view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // nextQuestion selects the right-hand answer and closeAction the left one, each through
        // presenter.onSelectAnswer with its action constant.
        binding.nextQuestion.setOnClickListener { presenter.onSelectAnswer(VideoSelfieViewModelLegacy.ACTION_RIGHT_ANSWER_SELECTED) }
        binding.closeAction.setOnClickListener { presenter.onSelectAnswer(VideoSelfieViewModelLegacy.ACTION_LEFT_ANSWER_SELECTED) }
        flowState = (flowCounter + 79) % 128
    }

    /**
     * Set in onAttach only when the host context implements VideoSelfieProgressListener.
     * finishWithResult, finishVideoSelfieProgressStep and onCompletedConcatAudioVideo report
     * through it, and skip reporting while it is null.
     */
    private var listener: VideoSelfieProgressListener? = null
    private var cameraChecked = false
    var constraint: FacePositionConstraint? = null
    private var spoofThresholdReached = false
    private var isDialogDisplayed = false
    private var recognitionProgress = false
    private var isSpeechInitialized = true
    private var didShowThanks = true
    private var isSoundEnabled = true
    private var isFirstStep = true
    private var contentToSpeak: String = ""
    private var recognitionDelay = 300

    /**
     * Host-side callbacks: the start and finish of each progress step, the end of camera use with
     * its result, and the result after audio and video are joined, which only happens in
     * capture-only mode.
     */
    interface VideoSelfieProgressListener {
        fun onStartVsProgressStep(state: VideoSelfieScanState)
        fun onFinishVsProgressStep(state: VideoSelfieScanState)
        fun onFinishUsingCamera(result: VideoSelfieResult)
        fun onFinishConcatAudioVideo(result: VideoSelfieResult)
    }

    /**
     * Overrides the brightness of this window only, to full. The attributes object must be
     * assigned back to the window for the change to apply. Nothing happens without an activity or
     * a window.
     */
    private fun maximizeScreenBrightness() {
        activity?.window?.let { window ->
            val lp = window.attributes
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            window.attributes = lp
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is VideoSelfieProgressListener) {
            listener = context
        }
    }

    /**
     * Tints the first view in applyTint's list, the tap icon, with the white color resource.
     */
    private fun applyWhiteTint() {
        val whiteColor = ColorLookup.getColor(requireContext(), ColorResources.onboard_sdk_white)
        applyTint(0, whiteColor)
    }

    override fun hidePassportOverlay() {
        binding.passportOverlay.visibility = View.INVISIBLE
    }

    /**
     * Once cameraChecked is set, or when the microphone is already granted, the base camera check
     * runs. Otherwise isSpoofThresholdChecked sets cameraChecked and requests the microphone and
     * camera together, so the next call goes straight to the base check instead of asking again.
     */
    override fun checkCameraPermissions() {
        if (cameraChecked) {
            super.checkCameraPermissions()
        }
        else if (isAudioPermissionGranted()) {
            super.checkCameraPermissions()
        } else {
            isSpoofThresholdChecked()
        }
    }

    /**
     * Resets the tap icon to white and hides any shown result before the consent answer continues.
     */
    override fun continueWithVoiceConsentAnswerProcess() {
        applyWhiteTint()
        clearResult()
    }

    override val cameraType: CameraPreviewType
        get() = CameraPreviewType.FULLSCREEN

    override val defaultCameraId: Int
        get() {
            val firstOut = arrayOfNulls<Any>(1)
            decodeString(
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
            decodeString(
                sign + 33,
                (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                39 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                secondOut
            )
            val message = builder.append(secondOut[0] as String).append(prefix).toString()
            throw NotImplementedError(message)
        }

    /**
     * Tells the presenter first, then finishes. Capture-only mode treats leaving as SUCCESS and
     * every other mode as USER_CANCELLED. Returning true marks the back press as handled here.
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
        binding.processingLayout.visibility = View.INVISIBLE
        // Hides processingView as well, through the shared helper, so that both processing views
        // always change together.
        setProcessingVisible(
            binding,
            false
        )
    }

    override fun hideCircleCameraOutline() {
        // Goes through runOnUiThread, so callers need not be on the main thread. Without an
        // activity nothing happens.
        activity?.runOnUiThread {
            binding.circleLayout.visibility = View.INVISIBLE
        }
    }

    override fun hideCameraReconfigurationUi() {
        binding.reconfigurationTitle.visibility = View.INVISIBLE
        binding.reconfigurationMessage.visibility = View.INVISIBLE
        binding.reconfigurationIcon.visibility = View.INVISIBLE
        binding.reconfigurationBackground.visibility = View.INVISIBLE
    }

    /**
     * The name is produced by decodeString on every read and then interned, so repeated reads
     * return the same String instance.
     */
    override val videoRecordingFileName: String
        get() {
            val out = arrayOfNulls<Any>(1)
            decodeString(
                TextUtils.getOffsetAfter("", 0) + 23,
                (31639 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(),
                (ViewConfiguration.getPressedStateDuration() shr 16) + 536,
                out
            )
            return (out[0] as String).intern()
        }

    /**
     * Hides the permissions view, then forwards the click to the host activity as well when it
     * implements the same contract.
     */
    override fun onBtnOpenSettingsClicked() {
        super.onBtnOpenSettingsClicked()
        binding.permissionsView.visibility = View.GONE
        val permissionsMandatoryContractView = activity as? PermissionsMandatoryContract.View
        permissionsMandatoryContractView?.onBtnOpenSettingsClicked()
    }

    /**
     * Capture-only mode publishes a SUCCESS result without going through finishWithResult; every
     * other mode finishes through finishWithResult with SUCCESS.
     */
    override fun done() {
        if (IncodeWelcome.getInstance().isCaptureOnlyMode) {
            publishResults(VideoSelfieResult(ResultCode.SUCCESS))
        } else {
            finishWithResult(VideoSelfieResult(ResultCode.SUCCESS))
        }
    }

    override fun finishVideoSelfieProgressStep(state: VideoSelfieScanState) {
        listener?.onFinishVsProgressStep(state)
    }

    private var isSkipPermissionCheckAfterConfigChangesFlag = false
    private var isFaceSpoofCheckEnabled = false
    private var isReadyToCreateCamera = true
    private var isShowFaceRecognition = true
    private var showOnboardingIntro = true
    private var delayedOnboardingIntroText: String = ""
    private var recognitionThresholdMs: Int = DEFAULT_RECOGNITION_THRESHOLD_MS
    internal var previewAspectRatio = 1f

    private val spoofDisposables = a_2()
    private val recognitionDisposables = a_2()

    private var scanState = VideoSelfieScanState.SCANNING_FACE

    /**
     * Once the camera is allowed, the screen-recording permission prompt is hidden and the
     * presenter prepares its steps. The face-scanning step is then reported to the host as
     * finished.
     */
    override fun onCameraPermissionGranted() {
        super.onCameraPermissionGranted()
        binding.screenRecordingPermissionGroup.visibility = View.GONE
        presenter.prepareVideoSelfieSteps()
        finishVideoSelfieProgressStep(VideoSelfieScanState.SCANNING_FACE)
    }

    /**
     * With the presenter already started, the camera source is built for the active camera id.
     * Otherwise the presenter is started, unless scanState still holds its initial SCANNING_FACE,
     * in which case nothing happens yet.
     */
    override fun onReadyToCreateCamera() {
        if (presenter.isStarted()) {
            mCameraPresenter.createCameraSourceAndFaceProcessor(mActiveCameraId)
            return
        }
        if (scanState != VideoSelfieScanState.SCANNING_FACE) {
            presenter.start()
        }
    }

    /**
     * Copies the preview frame's vertical bias from the layout to the new preview, so both sit at
     * the same height. It then attaches the debug mask through attachPreview with no follow-up
     * action.
     */
    override fun onCameraSourceCreated() {
        super.onCameraSourceCreated()
        mPreview?.let {
            val layoutParams = binding.previewFrame.layoutParams as c_2
            it.setVerticalBias(layoutParams.verticalBias)
        }
        attachPreview(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container; the fragment manager adds the returned root
        // itself.
        _binding = OnboardSdkFragmentVideoRecordingBinding.inflate(
            inflater,
            container,
            false,
        )
        setupViews()
        binding.onboardSdkVideoRecordingPermissionSubtitle.text =
            StringUtils.getSpannableStringWithHighlightedSection(
                getString(StringResources.onboard_sdk_video_selfie_allow_screen_recording_subtitle),
                getString(StringResources.onboard_sdk_video_selfie_allow_screen_recording_subtitle_highlight),
                context,
                ColorResources.onboard_sdk_white,
            )

        // When neither the close button nor face recognition is in use, the fullscreen overlay is
        // shown from the start.
        if (!showCloseButton && !isShowFaceRecognition) {
            setBackgroundFullscreenOverlayVisible(true)
        }

        return binding.root
    }

    /**
     * No-connectivity errors do not finish the screen here. Any other error finishes with ERROR
     * after 1000 ms on the main thread, and if the timer itself fails, it finishes with that
     * failure instead. The subscription sits in spoofDisposables, so onDestroyView cancels a
     * finish that is still pending.
     */
    override fun onError(t: Throwable) {
        if (!t.isNoConnectivityException()) {
            spoofDisposables
                .add(
                    p_2.timer(1000L, TimeUnit.MILLISECONDS)
                        .observeOn(b_2.mainThread())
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
        // Camera and microphone checks start only once screen recording is allowed. Otherwise a
        // notice shows for 3 seconds and the checks wait.
        val hasRecordPermission = ScreenRecordingUtils.isRecordingPermissionGranted()
        if (hasRecordPermission) {
            checkCameraPermissions()
        } else {
            binding.screenRecordingNotice.visibility = View.VISIBLE
            // Uses _binding with safe calls because the view can be destroyed during the 3000 ms
            // delay, and the plain binding getter would throw then.
            Handler(Looper.getMainLooper()).postDelayed({ _binding?.screenRecordingNotice?.visibility = View.GONE }, 3000L)
        }
    }

    override fun onPause() {
        // Stops the timers and the waveform before the base pause runs.
        pauseVideoSelfie()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A permissions dialog that could not be shown earlier is shown here, and the flag is
        // cleared so it appears only once.
        if (pendingShowPermissionsMandatoryDialog) {
            showCameraPermissionsMandatory()
            pendingShowPermissionsMandatoryDialog = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Records that state has been saved. Committing a fragment transaction after this point
        // throws IllegalStateException.
        mSaveInstanceStateCalled = true
    }

    override fun onDestroyView() {
        // Drops the binding first, then cancels the delayed error finish and the recognition
        // timers, so none of them runs against views that no longer exist.
        _binding = null
        spoofDisposables.clear()
        recognitionDisposables.clear()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // When the flag is set, the base camera check runs again instead of the result being
        // handled. Otherwise the result is accepted only if every required permission is held;
        // anything less goes to onPermissionsNotGranted, whatever the request code was.
        if (isSkipPermissionCheckAfterConfigChangesFlag) {
            super.checkCameraPermissions()
        } else {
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
        // The first callback reports ScreenRecordingPermissionDeniedException through onError,
        // which finishes after its 1000 ms delay. The second callback starts the presenter again.
        showScreenRecordingPermissionDeniedDialog(
            { onError(ScreenRecordingPermissionDeniedException()) },
            { presenter.start() },
        )
    }

    override fun onCompletedConcatAudioVideo(result: VideoSelfieResult) {
        // Called after the presenter has joined audio and video, which finishWithResult requests
        // only in capture-only mode.
        listener?.onFinishConcatAudioVideo(result)
    }

    override fun onPreviewLayoutChanged(
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        super.onPreviewLayoutChanged(oldLeft, oldTop, oldRight, oldBottom)
        // Width over height from the reported bounds. For example, 0..1080 by 0..1920 gives
        // 0.5625. A zero height gives Infinity or NaN as a float rather than an exception.
        previewAspectRatio = (oldRight - oldLeft).toFloat() / (oldBottom - oldTop)
    }

    private var videoSelfieListener: VideoSelfieProgressListener? = null
    private var commonConfigBuilder = false
    private var idBlurResId = 0
    lateinit var faceConstraint: FacePositionConstraint
    /**
     * Assigned in safeOnCreate. Every color lookup and permission check in this class reads it, so
     * none of them may run before that.
     */
    private lateinit var fragmentContext: Context
    private var spoofThresholdFlag = false
  /**
   * Looked up in onViewCreated. updateStateIcon passes it to the haptic feedback helper, so that
   * must not run before the view is created.
   */
  private lateinit var vibrator: Vibrator

    private var idBlurThreshold = false
    private var idBlurThresholdFlag = false
    private var localizationLanguageFlag = false
    private var valueFlag = false
    private var valuesFlag = true
  private var apiFlag: Boolean = true

    private var maskThreshold : VideoSelfie.SelfieMode = VideoSelfie.SelfieMode.SELFIE_MATCH
    private var spoofThreshold = true
    private var commonConfig = true
    private var idGlareThreshold = 3
    private var themeConfiguration = ArrayList<VideoSelfieLocalQuestion>()
    private var delayedIntroText: String? = ""
    private var recognitionThresholdValue = 300

    /**
     * Cleared in safeOnDestroy, not with the view, so it lives as long as the fragment.
     */
    private val spoofThresholdDisposables = a_2()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeView()

        val viewBinding = binding
        TextViewUtils.applyTextStyle(viewBinding.titleText)
        TextViewUtils.applyTextStyle(viewBinding.tapToAnswerText)
        TextViewUtils.applyTextStyle(viewBinding.instructionsText)
        TextViewUtils.applyTextStyle(viewBinding.feedbackBottom)
        // Passing 0 turns auto-sizing off, so the secondary button keeps its fixed text size.
        k_2.setAutoSizeTextTypeWithDefaults(viewBinding.secondaryButton, 0)
        viewBinding.actionButton.setOnClickListener { onRecordingButtonClicked() }
        viewBinding.secondaryButton.setOnClickListener { onTryAgainClicked(this, it) }
        viewBinding.controlsLayout.doneButton.setOnClickListener { onExitClicked(it) }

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

        // The extras must be read before presenter.onCreate, which receives all of them as
        // arguments. The questions are passed as a new ArrayList, so the presenter holds its own
        // copy of the list.
        readIntentExtras()
        presenter.onCreate(showIntro, showHint, selfieMode, isRecognitionEnabled, showFaceGuide, useFrontCamera, showTimer, showCloseButton, useLocalization, showExitConfirmation, showBlurHint, observationLimit, ArrayList(questions), showGlareHint, showSpoofHint, consentText, isAudioDisabled, letterTimeout)

        val layoutBinding = binding
        // A nonzero blurThreshold is used as a drawable resource id for the logo, loaded with the
        // activity's theme. Zero keeps the drawable already set in the layout.
        val drawable: Drawable? = if (blurThreshold != 0){
            ResourcesCompat.getDrawable(resources, blurThreshold, requireActivity().theme)
        } else{
            layoutBinding.logoImage.drawable
        }

        // Hides the logo when convertPxToDp gives at most 1 for both the width and the height. A
        // missing drawable counts as 0 in both directions and is hidden as well.
        if (LayoutUtils.convertPxToDp(fragmentContext, drawable?.minimumWidth?.toFloat() ?: 0f) <= 1f &&
            LayoutUtils.convertPxToDp(fragmentContext, drawable?.minimumHeight?.toFloat() ?: 0f) <= 1f) {
            layoutBinding.logoImage.visibility = View.GONE
        } else{
            if (blurThreshold != 0){
                layoutBinding.logoImage.setImageDrawable(drawable)
            }
        }

        val subTitle = layoutBinding.subtitleText.text
        // A null, empty or whitespace-only subtitle removes the view from the layout.
        if (subTitle.isNullOrBlank()){
            layoutBinding.subtitleText.visibility = View.GONE
        }

        (activity as BaseActivity).setNoNetworkSnackbarRetryAction {
            when (currentVideoSelfieScanState) {
                VideoSelfieScanState.DOWNLOADING_QUESTIONS -> {
                    presenter.downloadQuestionsAndVoiceConsentText(true)
                }
                VideoSelfieScanState.PROCESSING_RECORDING -> {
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
            currentVideoSelfieScanState = VideoSelfieScanState.IDLE
        }

        // Every AudioPermissionMandatoryDialog attached to the child fragment manager gets this
        // fragment as its listener, including one that is recreated after a configuration change.
        childFragmentManager.addFragmentOnAttachListener { manager, child -> attachPermissionListener(this, manager, child) }
    }

    override fun onVoiceConsentDialogDoneButtonClick() {
        // Closes the dialog and resets recording before the shown result is cleared.
        prepareVoiceConsent()

        clearResult()
        idBlurThresholdFlag = false
    }

    override fun onVoiceConsentDialogTryAgainButtonClick() {
        // Returns to the tap-to-speak state: the dialog is closed, recording is reset, the
        // waveform stops and the button is restyled. Only then is the presenter asked to try
        // again.
        prepareVoiceConsent()

        setSpeechRecognitionActive(false)

        styleActionButton(StringResources.onboard_sdk_video_selfie_tap_to_speak, DrawableResources.onboard_sdk_btn_secondary, ColorResources.onboard_sdk_text_colors_button_secondary, DrawableResources.onboard_sdk_ic_tap_to_speak)

        // Hides the tap-to-answer content only when spoofThresholdFlag is set.
        if (spoofThresholdFlag){
            setTapToAnswerContentVisible(false)
        }

        idBlurThresholdFlag = false

        presenter.onVoiceConsentDialogTryAgain()
    }

    override fun onVoiceConsentTotalFailure(e: Throwable) {
        // The consent step is marked as not done before the screen finishes with ERROR and the
        // failure.
        setVoiceConsentUIDone(false)
        finishWithResult(VideoSelfieResult(
            ResultCode.ERROR,
            e
        ))
    }

    override fun playWaveformAnimation(enter: Boolean) {
        val viewBinding = binding
        if (enter) {
            viewBinding.waveformView.startAnimation()
        } else {
            viewBinding.waveformView.stopAnimation()
        }
    }

    /**
     * Returns the voice-consent step to its first state: results hidden, the placeholder face and
     * the circle overlay shown, recording reset and the button back to tap to speak. The
     * tap-to-answer layout appears only once the overlay's color animation ends.
     */
    override fun restartVoiceConsentUiOnStart() {
        binding.speechResultLayout.visibility = View.GONE
        binding.resultLayout.visibility = View.GONE
        setVoiceConsentUIVisible(false)
        setVoiceConsentPlaceholderFaceVisible(true)
        setVoiceConsentCameraOverlay(true) { showTapToAnswer(this) }
        prepareVoiceConsent()
        styleActionButton(StringResources.onboard_sdk_video_selfie_tap_to_speak, DrawableResources.onboard_sdk_btn_secondary, ColorResources.onboard_sdk_text_colors_button_secondary, DrawableResources.onboard_sdk_ic_tap_to_speak)
        setVoiceConsentFaceRecognitionUIState(UiState.NEUTRAL, StringResources.onboard_sdk_video_selfie_center_face_in_frame)
        resetTapToAnswer()
        idBlurThresholdFlag = false
    }

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        // Must run before super.safeOnCreate, which is handed presenter; reading the lateinit
        // field before injection throws.
        DaggerVideoRecordingComponent.builder()
                .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().getIncodeWelcomeRepositoryComponent())
                .videoRecordingPresenterModule(VideoRecordingPresenterModule(this))
                .build()
                .inject(this)
        // onViewCreated reads fragmentContext for the vibrator lookup and the dp conversions, and
        // onStart for the audio permission, so it must be set before the view is created.
        fragmentContext = requireContext()
        super.safeOnCreate(savedInstanceState, presenter)
    }

    override fun safeOnDestroy() {
        // Cancels this fragment's own timers, then lets the presenter release its resources before
        // the base destroy.
        spoofThresholdDisposables.clear()
        presenter.onDestroy()
        super.safeOnDestroy()
    }

    override fun setBackgroundFullscreenOverlayVisible(visible: Boolean) {
        // Sets the overlay to FULLSCREEN mode even when hiding it, so it is already in that mode
        // the next time it is shown.
        binding.fullscreenOverlay.setMode(OverlayWithHoleImageView.Mode.FULLSCREEN)
        binding.fullscreenOverlay.visibility =
            if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun setFeedbackBottomVisible(visible: Boolean) {
        binding.feedbackBottom.visibility =
            if (visible) View.VISIBLE else View.INVISIBLE
    }

    @JvmField
    internal var facePositionConstraint: FacePositionConstraint? = null
    private var hasStarted = false
    private var isFeedbackEnabled = true
    private var isActive = true
    /**
     * Passed to scaleFromOrigin when setSelfieUIVisible builds the face constraint.
     */
    var mScale = 1.0f

    override fun setFeedbackCenterVisible(visible: Boolean) {
        val step = stepCounter + 35
        stateCounter = step % 128
        val feedbackCenter: View = binding.feedbackCenterText
        val centerVisibility: Int
        if (visible) {
            stateCounter = (stepCounter + 77) % 128
            centerVisibility = View.VISIBLE
        } else {
            centerVisibility = View.INVISIBLE
        }
        feedbackCenter.visibility = centerVisibility
    }

    override fun setFeedbackIdVisible(visible: Boolean, feedbackType: Int) {
        val step = stateCounter + 47
        stepCounter = step % 128
        // Cancels the pending hide of the feedback container and refreshes the text before
        // choosing a target. feedbackType 1 toggles only the feedback text; any other value
        // toggles the whole container.
        refreshIdFeedback()
        if (feedbackType == 1) {
            setFeedbackViewVisibility(visible)
            return
        }
        showIdFeedback(visible)
        stepCounter = (stateCounter + 39) % 128
    }

    override fun setFeedbackTopVisible(visible: Boolean, showIdStatus: Boolean) {
        val step = stateCounter + 111
        stepCounter = step % 128
        val activity = activity
        if (activity != null) {
            // Runs on the UI thread. Without an activity nothing happens.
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
            activity.runOnUiThread {
                // White when the state is REGULAR; every other state uses the default text color.
                // The tint is applied to the frame's background only if it has one.
                frameColor = ContextCompat.getColor(
                    fragmentContext,
                    if (state == UiState.REGULAR) Colors.onboard_sdk_white else Colors.onboard_sdk_TextColorDefault
                )
                getIdView(type).background?.setTint(frameColor)
            }
        }
    }

    override fun setIdFrameVisible(type: IdScan.IdType, visible: Boolean, index: Int) {
        stepCounter = (stateCounter + 19) % 128
        val idFrame = getIdView(type)
        if (visible) {
            // The rect may only be known after a re-layout (see getIdFrameRect), so the overlay,
            // the frame and the constraint are set in its callback. Hiding needs no measuring and
            // takes effect at once.
            getIdFrameRect(type) { frameRect ->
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
            binding.overlay.setVisibility(View.INVISIBLE)
            idFrame.visibility = View.INVISIBLE
            facePositionConstraint = null
        }
        // The close icon switches to its inverted variant while a frame is shown.
        applyFrameVisibility(binding, visible)
        stepCounter = (stateCounter + 87) % 128
    }

    /**
     * Setter exposed under its own name; the property's setter is published to Java as
     * assignPresenter.
     */
    fun setPresenter(presenter: VideoRecordingPresenter) {
        val step = stepCounter + 83
        stateCounter = step % 128
        this.presenter = presenter
    }

    override fun setSelfieUIState(state: UiState?, errorCounter: Int) {
        val step = stateCounter + 15
        stepCounter = step % 128
        val activity: Activity?
        activity = getActivity()
        if (activity == null) {
            return
        }

        // The work moves to the UI thread; without an activity the call does nothing.
        activity.runOnUiThread { applySelfieUiState(this, state, errorCounter) }
    }

    override fun setSelfieUIVisible(visible: Boolean, runnable: Runnable?) {
        // Title and tip colors are reset to the default text color on every call, whether the
        // frame is being shown or hidden.
        val themeColorDefault = ContextCompat.getColor(fragmentContext, Colors.onboard_sdk_TextColorDefault)
        binding.selfieTitleText.setTextColor(themeColorDefault)
        val firstTip = binding.selfieFirstTipText
        firstTip.setTextColor(themeColorDefault)
        firstTip.setDrawableTint(themeColorDefault)
        val secondTip = binding.selfieSecondTipText
        secondTip.setTextColor(themeColorDefault)
        secondTip.setDrawableTint(themeColorDefault)
        val verticalBias = (binding.faceFrame.layoutParams as ConstraintLayout.LayoutParams).verticalBias
        if (visible) {
            stepCounter = (stateCounter + 47) % 128
            // The ratio of the face frame's width to the layout width. For example, a 540 px frame
            // in a 1080 px layout gives 0.5, which the preview prepares to animate to.
            val previewScale = binding.faceFrame.width.toFloat() / layoutWidth
            mPreview?.prepareCameraPreviewScaleAnimation(previewScale)
            binding.selfieTopLayout.visibility = View.VISIBLE
            binding.selfieBottomLayout.visibility = View.VISIBLE
            binding.overlay.setMode(OverlayWithHoleImageView.Mode.SELFIE)
            binding.overlay.setVisibility(View.VISIBLE)
            binding.overlay.animateToColor(ContextCompat.getColor(fragmentContext, Colors.onboard_sdk_white)) {
                runnable?.run()
            }
            // The face frame's view bounds become the face constraint through four steps that must
            // stay in this order: undo the camera scale with the frame's vertical bias, shift by
            // the preview offset, apply mScale, then apply 0.9 about the center.
            val faceConstraint = FacePositionConstraint(
                binding.faceFrame.left,
                binding.faceFrame.top,
                binding.faceFrame.right,
                binding.faceFrame.bottom
            )
            // A missing preview counts as a camera scale of 1, so the first step uses 1.0.
            faceConstraint.scaleWithVerticalBias(1.0f / (mPreview?.cameraScale ?: 1.0f), verticalBias)
            faceConstraint.offsetBy(-previewOffsetX, -previewOffsetY)
            faceConstraint.scaleFromOrigin(mScale)
            faceConstraint.scaleFromCenter(0.9f)
            facePositionConstraint = faceConstraint
        } else {
            val preview = mPreview
            if (preview != null) {
                // Prepares a return to a scale of 1 before the animation starts below.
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
            val overlay = binding.overlay
            // Hiding waits for the preview's scale animation, then clears the overlay hole and
            // fades the overlay out before runnable runs. With no preview none of that happens,
            // and runnable does not run either.
            mPreview?.animateCameraPreviewScale { animateOverlayHole(overlay, runnable, this) }
        }
        applyFrameVisibility(binding, visible)
    }

    override fun setTapToAnswerButtonText(resId: Int) {
        stepCounter = (stateCounter + 93) % 128
        binding
            .tapToAnswerButton.setText(resources.getString(resId))
        val next = stateCounter + 49
        stepCounter = next % 128
        if (next % 2 != 0) {
            val guard = 18 / 0
        }
    }

    override fun setTapToAnswerContentVisible(isTapToAnswerContentVisible: Boolean) {
        stateCounter = (stepCounter + 5) % 128
        val bind = binding
        val title: View = bind.tapToAnswerTitle
        val hiddenVisibility = View.GONE
        val titleVisibility: Int
        if (isTapToAnswerContentVisible) {
            titleVisibility = View.VISIBLE
        } else {
            stepCounter = (stateCounter + 53) % 128
            titleVisibility = View.GONE
        }
        // The title, center text, button and hint switch together, each to VISIBLE or GONE, so the
        // layout collapses completely when they are hidden.
        title.visibility = titleVisibility
        val feedbackCenter: View = bind.feedbackCenterText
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
        // GONE rather than INVISIBLE, so the hidden layout takes up no space.
        binding.tapToAnswerLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setTapToAnswerResultVisible(isTapToAnswerResultVisible: Boolean) {
        val step = stepCounter + 119
        stateCounter = step % 128
        val result: View = binding.tapToAnswerResult
        val resultVisibility: Int
        if (isTapToAnswerResultVisible) {
            stateCounter = (stepCounter + 101) % 128
            resultVisibility = View.VISIBLE
        } else {
            resultVisibility = View.GONE
        }
        result.visibility = resultVisibility
    }

    private var retryPending = false
    private lateinit var voiceConsentText: String
    private var isStarted = false
    private var isFirstAttempt = true
    private var isInitialLayout = true
    /**
     * Passed to scaleFromOrigin when setVoiceConsentCameraOverlay builds the circle constraint.
     */
    internal var circleScale = 1.0f

    private val lifecycleDisposables = a_2()

    override fun setVoiceConsentCameraOverlay(show: Boolean, runnable: Runnable?) {
        val layoutParams = (binding.faceFrame.layoutParams as c_2)
        val verticalBias = layoutParams.verticalBias
        if (show) {
            binding.overlay.setMode(OverlayWithHoleImageView.Mode.CIRCLE)
            // After the questions step, the circle gets its diameter from the dimension resource
            // and is redrawn at once. After any other step, circleRadius is used.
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
            // runnable runs only after the color animation ends, so a caller's next step waits for
            // the overlay to settle.
            binding.overlay.animateOverlayColor(
                ContextCompat.getColor(fragmentContext, ColorResources.onboard_sdk_video_selfie_camera_overlay)
            ) {
                runnable?.run()
            }
            // Dividing by 1.0f only converts the Int bounds to Float.
            val constraint = FacePositionConstraint(
                binding.faceFrame.left / 1.0f,
                binding.faceFrame.top / 1.0f,
                binding.faceFrame.right / 1.0f,
                binding.faceFrame.bottom / 1.0f
            )
            constraint.scaleWithVerticalBias(1f, verticalBias)
            constraint.scaleFromOrigin(circleScale)
            facePositionConstraint = constraint
            return
        }
        binding.glareIndicator.visibility = View.INVISIBLE
        binding.placeholderFace.visibility = View.INVISIBLE
        val overlay = binding.overlay
        // Indirect call through the overlay's generated dispatcher
        overlay.clearHole()
        overlay.animateOverlayColor(
            ContextCompat.getColor(overlay.context, android.R.color.transparent)
        ) {
            runnable?.run()
        }
    }

    override fun setVoiceConsentFaceMatchErrorUiState() {
        binding.faceRecognitionPanel.visibility = View.VISIBLE
        binding.resultPanel.visibility = View.VISIBLE
        setVoiceConsentUIVisible(false)
        setFeedbackCenterVisible(false)
        // Paints the tap-to-answer border in the destructive color to mark the face match failure.
        setTapToAnswerStrokeColor(ColorResources.onboard_sdk_state_destructive)
    }

    override fun setVoiceConsentFaceRecognitionUIState(state: UiState?, messageResId: Int) {
        // Runs on the UI thread; without an activity the state and message are not applied.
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

    override fun setVoiceConsentRetryFaceRecognitionUiState() {
        // The state goes back to IDLE and the UI is reset first. After a delay the state switches
        // to LISTENING, so the user has time to re-center before listening resumes.
        presenter.setVoiceConsentFaceRecognitionState(VoiceConsentFaceRecognitionState.IDLE)
        retryPending = false
        binding.faceRecognitionPanel.visibility = View.GONE
        binding.resultPanel.visibility = View.GONE
        setVoiceConsentFaceRecognitionUIVisible(true)
        setVoiceConsentPlaceholderFaceVisible(true)
        setVoiceConsentCameraOverlay(true, null)
        resetTapToAnswer()
        styleActionButton(
            StringResources.onboard_sdk_video_selfie_tap_to_speak,
            DrawableResources.onboard_sdk_btn_secondary,
            ColorResources.onboard_sdk_text_colors_button_secondary,
            DrawableResources.onboard_sdk_ic_tap_to_speak
        )
        setVoiceConsentFaceRecognitionUIState(UiState.IDLE, StringResources.onboard_sdk_video_selfie_center_face_in_frame)
        // Start listening again after a short delay
        val timer = A_2.timer(1500L, TimeUnit.MILLISECONDS, TaskSchedulers.computation())
            .observeOn(b_2.mainThread())
        // ConsumerSingleObserver is itself a Disposable. Adding it to disposables lets a pause, or
        // anything else that clears the container, cancel the switch to LISTENING before the 1500
        // ms have passed.
        val observer = ConsumerSingleObserver<Long>(
            {
                presenter.setVoiceConsentFaceRecognitionState(VoiceConsentFaceRecognitionState.LISTENING)
            },
            Functions.ON_ERROR_MISSING
        )
        timer.subscribe(observer)
        disposables.add(observer)
    }

    override fun setVoiceConsentText(text: String) {
        // Must be called before showVoiceConsent reads voiceConsentText, because the lateinit
        // field throws until it is set.
        voiceConsentText = text
    }

    override fun setVoiceConsentUIDone(done: Boolean) {
        // Only true has an effect: the processing UI is hidden and the success text and icon are
        // shown. False changes nothing.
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
                // Shows the consent dialog through runWhenReady rather than at once.
                runWhenReady { showVoiceConsent(this@VideoRecordingFragment) }
            } else {
                // Indirect call through the generated dispatcher
                setSpeechRecognitionActive(false)
                setTapToAnswerContentVisible(false)
                // Hiding stops the waveform, hides the tap-to-answer content and closes the dialog
                // before the panel itself is hidden.
                onVoiceConsentHidden()
            }
            voiceConsentPanel.visibility = if (visible) View.VISIBLE else View.GONE
            // setVisibility leaves GONE views as they are, so a tap icon that is already GONE
            // stays GONE even when visible is true.
            setVisibility(tapIcon, visible)
            setVisibility(tapToSpeakText, false)
        }
    }

    override fun shouldRecordScreen(): Boolean = true

    override fun showAllDone() {
        hideProcessingUI()
        setTapToAnswerResultVisible(true)
        setTapToAnswerResult(StringResources.onboard_sdk_video_selfie_voice_consent_success, DrawableResources.onboard_sdk_ic_capture_success)
    }

    /**
     * A temporary reconfiguration offers the other camera: the front camera suggests the back one
     * with the icon mirrored by 180 degrees, and the back camera suggests the front one at 0
     * degrees. Otherwise the message says the resolution is being improved and the switch panel is
     * not shown.
     */
    override fun showCameraReconfigurationUi(isTemporary: Boolean) {
        binding.run {
            if (isTemporary) {
                if (mActiveCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    statusText.setText(StringResources.onboard_sdk_vs_switch_to_back_camera)
                    cameraSwitchIcon.setRotationY(180f)
                } else {
                    statusText.setText(StringResources.onboard_sdk_vs_switch_to_front_camera)
                    cameraSwitchIcon.setRotationY(0f)
                }
                cameraSwitchPanel.visibility = View.VISIBLE
            } else {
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
    private var flagC = true
    override fun showFeedbackId(feedback: ValidationFeedback, presentedTime: Int) {
        val activity = activity
        if (activity != null) {
            // Handled on the UI thread, where presentedTime selects which feedback view
            // handleFeedback uses; without an activity the feedback is dropped.
            activity.runOnUiThread { handleFeedback(this, feedback, presentedTime) }
            closeButtonCounter = (delayedIntroCounter + 89) % 128
        }
    }

    override fun showNoNetworkMessage(state: VideoSelfieScanState) {
        val i = delayedIntroCounter + 3
        closeButtonCounter = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        // The state is always recorded for the snackbar's retry, but the message is shown only
        // when the state differs from scanState. For example, two reports of DOWNLOADING_QUESTIONS
        // in a row show the message once.
        currentVideoSelfieScanState = state
        if (scanState != state) {
            scanState = state
            requireActivity().runOnUiThread { showNoNetworkMessageFor(this) }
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
        // Prepares the feedback text view before the resource text is set and the view is made
        // visible.
        TextViewUtils.prepareTextView(binding.feedbackText)
        binding.feedbackText.setText(id)
        binding.feedbackText.visibility = View.VISIBLE
        val i1 = closeButtonCounter + 101
        delayedIntroCounter = i1 % 128
        if (i1 % 2 == 0) {
            throw NullPointerException()
        }
    }

    override fun showFeedbackCenter(string: String?) {
        closeButtonCounter = (delayedIntroCounter + 37) % 128
        // Uses the default text color when no color is given.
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
        binding.passportOverlay.visibility = View.VISIBLE
        closeButtonCounter = (delayedIntroCounter + 125) % 128
    }

    override fun showProcessingUI() {
        delayedIntroCounter = (closeButtonCounter + 7) % 128
        binding.processingView.visibility = View.VISIBLE
        setProcessingVisible(binding, true)
        val i = closeButtonCounter + 9
        delayedIntroCounter = i % 128
        if (i % 2 == 0) {
            19 / 0
        }
    }

    override fun showQuestion(questionText: String, isDelayedIntro: Boolean) {
        closeButtonCounter = (delayedIntroCounter + 105) % 128
        // Recording starts or animates later, from a posted runnable, while the question text and
        // icon update at once and the hint is hidden.
        this.postRunnable { startOrResume(this, isDelayedIntro) }
        showFeedbackCenter(questionText)
        setVisibility(binding.questionIcon, true)
        setVisibility(binding.hintText, false)
        val i = delayedIntroCounter + 9
        closeButtonCounter = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
    }

    override fun showTextToSpeechInstructions() {
        delayedIntroCounter = (closeButtonCounter + 33) % 128
        this.hideProcessingUI()
        // Showing the localization view hides the processing views, through
        // setLocalizationVisible.
        setLocalizationVisible(true)
        val i = closeButtonCounter + 7
        delayedIntroCounter = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
    }

    override fun startVideoSelfieProgressStep(state: VideoSelfieScanState) {
        val active: Boolean
        // Every state except NotRecording turns the recording indicator on. The host is notified
        // only while listener is set.
        if (state != VideoSelfieScanState.NotRecording) {
            closeButtonCounter = (delayedIntroCounter + 75) % 128
            active = true
        } else {
            active = false
        }
        setRecordingActive(active)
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

    /**
     * Localization and processing are kept opposite: showing localization hides the processing
     * views, and hiding localization shows them.
     */
    private fun setLocalizationVisible(visible: Boolean) {
        val localizationView = binding.localizationContainer.rootLayout
        var processingVisible = false
        val visibility: Int
        if (visible) {
            delayedIntroCounter = (closeButtonCounter + 125) % 128
            visibility = View.VISIBLE
        } else {
            visibility = View.INVISIBLE
        }
        localizationView.visibility = visibility
        if (!visible) {
            delayedIntroCounter = (closeButtonCounter + 45) % 128
            processingVisible = true
        } else {
            closeButtonCounter = (delayedIntroCounter + 67) % 128
        }
        setProcessingVisible(binding, processingVisible)
    }

    fun showFeedbackCenter(string: String?, color: Int) {
        val questionText = binding.questionText
        // Limits the question to 3 lines and lets longer text scroll. Auto-size type 0 keeps a
        // fixed text size.
        questionText.maxLines = 3
        questionText.movementMethod = ScrollingMovementMethod()
        TextStyleApplier.setAutoSizeTextTypeWithDefaults(questionText, 0)
        questionText.text = string
        questionText.setTextColor(ColorHelper.getColor(questionText.context, color))
        questionText.visibility = View.VISIBLE
        delayedIntroCounter = (closeButtonCounter + 13) % 128
    }

    /**
     * Works only inside VideoSelfieActivity when its binding has a preview view. A one-shot layout
     * listener then moves the overlay container up by the preview's height.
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
                            val activityBinding = videoSelfieActivity.binding
                            if (activityBinding != null) {
                                layoutStepCounter = (layoutPassCounter + 15) % 128
                                previewView = activityBinding.previewView
                                layoutPassCounter = (layoutStepCounter + 69) % 128
                            }
                        }
                        var height = 0
                        if (previewView != null) {
                            val observer = previewView.viewTreeObserver
                            if (observer != null) {
                                val i4 = layoutPassCounter + 19
                                layoutStepCounter = i4 % 128
                                // The listener removes itself on its first layout pass, so the
                                // margin is set once for each registration.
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

                        // The bottom margin becomes the preview's height, for example 320 px for a
                        // 320 px preview. Without the activity or its preview the margin is set to
                        // 0.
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

  private var glareDetected: Boolean = false

  private var spoofDetected: Boolean = false

  private var idBlurChecked: Boolean = false

  private var consentDialog: VoiceConsentDialog? = null

  // Hides the feedback text again after it was shown
  private val exitConfirmationRunnable: Runnable =
    Runnable { setFeedbackViewVisibility(false) }

  private var spoofCheckEnabled = true

  private var commonConfigEnabled = true

  private var currentText: String = ""

  private var durationMs = 300

  internal var scale = 1.0f

  /**
   * Hides any shown result when it runs.
   */
  private val feedbackResetRunnable: Runnable = Runnable { resetFeedbackState() }

  /**
   * Dismisses only when the dialog fragment has a dialog, is not already being removed and that
   * dialog is showing. In every other case the call does nothing.
   */
  private fun dismissConsentDialog() {
    val dialog = this.voiceConsentDialog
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
          val current: DialogFragment? = this.voiceConsentDialog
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

  private fun showValidationFeedback(feedback: ValidationFeedback) {
    // The pending hide is cancelled and running transitions are ended first, so the new fade
    // starts from a settled state.
    binding
      .feedbackText.removeCallbacks(exitConfirmationRunnable)
    TransitionHelper.endTransitions(binding
      .feedbackContainer)
    TextViewUtils.resetTextView(binding
      .feedbackText)
    val container: ConstraintLayout = binding
      .feedbackContainer
    val transition: BaseTransition = FadeTransition()
    val feedbackView: IncodeTextView = binding
      .feedbackText
    transition.targets.add(feedbackView)
    TransitionHelper.beginDelayedTransition(container, transition)
    binding
      .feedbackText.setText(feedback.messageResId)
    val textView: IncodeTextView = binding
      .feedbackText
    // Only SUCCESS feedback gets the success color; every other feedback is white.
    textView.applyTextColor(feedbackColor(feedback))
    // The icon is set to VISIBLE (0) only for ICON_VISIBLE and to INVISIBLE (4) for all other
    // feedback.
    if (feedback == ValidationFeedback.ICON_VISIBLE) {
      tokenB = (tokenA + 67) % 128
      binding
        .feedbackIcon.setVisibility(0)
    } else {
      binding
        .feedbackIcon.setVisibility(4)
      tokenB = (tokenA + 55) % 128
    }

    setFeedbackViewVisibility(true)
  }

  private fun resetFeedbackState() {
    clearResult()
  }

    private var closeAction: Runnable? = null
    private var recordingStarted = false
    private var isCompleted = false
    private var isFeedbackVisible = false
    private var showTutorial = true
    private var showStatus = true
    private var localQuestions: ArrayList<VideoSelfieLocalQuestion> = ArrayList()
    private var screenScale = 1.0f
    private val logTag: String = VideoRecordingFragment::class.java.simpleName
    /**
     * Fades the feedback container out when it runs, through resetLayout.
     */
    private val feedbackRunnable: Runnable = Runnable { resetLayout() }

    private fun setRecordingIndicatorVisible(visible: Boolean) {
        // isVisible maps true to VISIBLE and false to GONE.
        binding.recordingIndicator.isVisible = visible
    }

    // Widens the ID frame when it is narrower than the minimum width and reports its rect after the next layout.
    private fun getIdFrameRect(type: IdScan.IdType, onMeasured: (Rect) -> Unit) {
        val r = Rect()
        val idView = getIdView(type)
        idView.getGlobalVisibleRect(r)

        // Example: with screenScale 1 and a visible width of 400 px, 400 is below 500, so the
        // frame is widened. With a normalized preview width of 1000, the cap is 1130; min(650,
        // 1130) = 650, and 650 / 1080 gives about 0.60 of the screen width, never more than 1.
        if (r.width() < MINIMUM_ID_FRAME_PIXELS_WIDTH / screenScale) {
            val startingWidth = 150f
            val params = idView.layoutParams as c_2
            val minimumIdFrameWidth = MINIMUM_ID_FRAME_PIXELS_WIDTH / screenScale
            val maximumSafeBiggerWidth = getNormalizedPreviewWidth() / screenScale + 130f
            params.matchConstraintPercentWidth = min(min(minimumIdFrameWidth + startingWidth, maximumSafeBiggerWidth) / screenWidth, 1f)
            idView.layoutParams = params
            // The new width applies only after layout, so the rect is read again in doOnNextLayout
            // before onMeasured runs. A wide enough frame reports its rect at once.
            idView.doOnNextLayout {
                idView.getGlobalVisibleRect(r)
                onMeasured(r)
            }

            return
        }

        onMeasured(r)
    }

    private fun onExitClicked(v: View) {
        // Ignores repeat taps for 1600 ms, then runs closeAction if one is set.
        v.preventDoubleClick(1600L)

        closeAction?.run()
    }

    // The first tap starts the recording, the next one finishes it.
    private fun onRecordingButtonClicked() {
        if (recordingStarted) {
            // Clearing the container also cancels the 10-second timeout that the first tap
            // started.
            disposables.clear()
            presenter.onTapWhenDoneButtonClicked()
        } else {
            // The first tap marks recognition as in progress, restarts audio, tags the start of
            // the answer segment, colors the border, shows the indicator and starts the timeout.
            presenter.setVoiceConsentFaceRecognitionState(VoiceConsentFaceRecognitionState.IN_PROGRESS)
            presenter.restartAudioRecording()
            presenter.tagRecordingSegmentROIStart()
            setTapToAnswerStrokeColor(ColorResources.onboard_sdk_colorPrimary)
            setRecordingIndicatorVisible(true)
            startTimeout()
            styleActionButton(
                StringResources.onboard_sdk_video_selfie_tap_when_done,
                DrawableResources.onboard_sdk_ButtonPrimary_Background,
                ColorResources.onboard_sdk_white,
                0
            )
        }
        recordingStarted = !recordingStarted
    }

    /**
     * BACK maps to the back placeholder, and every other type, FRONT included, to the front one.
     */
    private fun getIdView(type: IdScan.IdType): View = when (type) {
        IdScan.IdType.FRONT -> binding.idFrontPlaceholder
        IdScan.IdType.BACK -> binding.idBackPlaceholder
        else -> binding.idFrontPlaceholder
    }

    /**
     * Error, blur and glare states share the error placeholder; NONE and any unlisted state get
     * the plain one. The chosen id is also written into drawableId, so the caller can read it
     * afterwards.
     */
    private fun setIdPlaceholder(state: UiState, drawableId: Ref.IntRef, view: VideoRecordingFragment, type: IdScan.IdType) {
        drawableId.element = when (state) {
            UiState.PROCESSING -> DrawableResources.onboard_sdk_video_selfie_id_placeholder_processing_dashed_line
            UiState.ERROR -> DrawableResources.onboard_sdk_video_selfie_id_placeholder_error
            UiState.IMAGE_TOO_BLURRED -> DrawableResources.onboard_sdk_video_selfie_id_placeholder_error
            UiState.GLARE_DETECTED -> DrawableResources.onboard_sdk_video_selfie_id_placeholder_error
            UiState.NONE -> DrawableResources.onboard_sdk_video_selfie_id_placeholder
            UiState.SUCCESS -> DrawableResources.onboard_sdk_video_selfie_id_placeholder_success
            else -> DrawableResources.onboard_sdk_video_selfie_id_placeholder
        }

        view.getIdView(type).setBackgroundResource(drawableId.element)
    }

    private fun resetOverlay(overlayWithHole: OverlayWithHoleImageView, onReset: Runnable?) {
        overlayWithHole.visibility = View.INVISIBLE
        overlayWithHole.resetState()
        // The callback runs before the constraint is cleared, so it still sees the previous
        // constraint.
        onReset?.run()
        facePositionConstraint = null
    }

    private fun resetLayout() {
        val container = binding.container
        val animateTransition: S_2 = v_2()
        animateTransition.targets.add(binding.feedbackContainer)
        // Fades the feedback container out within container before marking it hidden.
        X_2.beginDelayedTransition(container, animateTransition)

        onFeedbackVisibilityChanged(false)

        isFeedbackVisible = false
    }

    private fun updateValidationFeedback(feedback: ValidationFeedback) {
        // Cancels the pending hide and ends running transitions before the new text fades in.
        binding.feedbackContainer.removeCallbacks(feedbackRunnable)
        X_2.endTransitions(binding.container)
        TextViewUtils.resetText(binding.feedbackText)

        val container = binding.container
        val animateTransition: S_2 = v_2()
        animateTransition.targets.add(binding.feedbackContainer)
        X_2.beginDelayedTransition(container, animateTransition)

        binding.feedbackText.text = getString(feedback.messageResId)
        // The feedback drawable is placed above the text, in the top position.
        binding.feedbackText.setCompoundDrawablesWithIntrinsicBounds(0, feedback.drawableResId, 0, 0)
        // The flip hint shows only for ERROR_FLIP_DOCUMENT_VERTICALLY and is hidden for every
        // other feedback.
        binding.flipDocumentHint.isVisible = feedback == ValidationFeedback.ERROR_FLIP_DOCUMENT_VERTICALLY

        onFeedbackVisibilityChanged(true)
    }

    private fun setCloseButtonIcon(withBackground: Boolean) {
        // The inverted icon is used while a frame is shown (see applyFrameVisibility), the plain
        // one otherwise.
        val iconResId = if (withBackground) {
            DrawableResources.onboard_sdk_close_button_inverted
        } else {
            DrawableResources.onboard_sdk_close_button
        }
        binding.close.setImageResource(iconResId)
    }
    private var animationRunning = false
    private var tapToAnswerShown = false
    private var feedbackBlocking = false
    private var restartPending = false
    private var isEnabled = true
    private fun setExitAction(action: Runnable?) {
        exitConfirmationAction = action
    }

    /**
     * Slides the title, button and subtitle out to minus the screen width, then over to plus the
     * screen width, then brings the title and button back to their starting offsets, at 250 ms for
     * each stage. For example, with screenWidth 1080 the views move to -1080, then 1080, then
     * back.
     */
    private fun animateViews(skipDownAnimation: Boolean) {
        val title = binding.titleView
        val button = binding.actionButton

        val outRight = screenWidth.toFloat()
        val outLeft = -screenWidth.toFloat()

        val titleX = title.translationX
        val buttonX = button.translationX

        // Slide animators for (view, distance, direction) are built through the shared dispatcher
        val titleOutRight = createSlideAnimator(title, outLeft, true)
        val titleOutLeft = createSlideAnimator(title, outRight, false)
        // The return slides make their views visible at the start only when skipDownAnimation is
        // false.
        val titleBack = createSlideAnimator(title, titleX, !skipDownAnimation)

        val buttonOutRight = createSlideAnimator(button, outLeft, true)
        val buttonOutLeft = createSlideAnimator(button, outRight, false)
        val buttonBack = createSlideAnimator(button, buttonX, !skipDownAnimation)

        val subtitleOutRight = createSlideAnimator(binding.subtitleView, outLeft, true)
        val subtitleOutLeft = createSlideAnimator(binding.subtitleView, outRight, false)

        val outAnimators = listOf(titleOutRight, buttonOutRight, subtitleOutRight)
        val inAnimators = listOf(titleOutLeft, buttonOutLeft, subtitleOutLeft)
        val bounceAnimators = listOf(titleBack, buttonBack)

        val animatorSet = AnimatorSet()
        val outAnimatorSet = AnimatorSet()
        outAnimatorSet.playTogether(outAnimators)

        val inAnimatorSet = AnimatorSet()
        inAnimatorSet.playTogether(inAnimators)

        val bounceAnimatorSet = AnimatorSet()
        bounceAnimatorSet.playTogether(bounceAnimators)

        // The continue listener is attached to the last stage only, so onContinueClicked runs as
        // the views come back.
        bounceAnimatorSet.addListener(createContinueAnimatorListener())

        animatorSet.playSequentially(outAnimatorSet, inAnimatorSet, bounceAnimatorSet)
        animatorSet.start()
    }

    /**
     * The presenter is released before the host hears the result. In capture-only mode, audio and
     * video are then joined, and that result comes back through onCompletedConcatAudioVideo.
     */
    private fun finishWithResult(result: VideoSelfieResult) {
        presenter.onDestroy()
        listener?.onFinishUsingCamera(result)
        if (IncodeWelcome.getInstance().isCaptureOnlyMode) {
            presenter.concatAudioVideo(result)
        }
    }

    private fun sendFeedback(feedback: ValidationFeedback) {
        updateValidationFeedback(feedback)
    }

    private fun setMaskVisible(visible: Boolean) {
        binding.maskView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun applyRecordingFlag(value: Boolean) {
        setFeedbackViewVisibility(value)
    }

    private var isInitialState = true
    private var isInitialCheck = true
    private fun setTapToAnswerStrokeColor(colorRes: Int) {
        // The border width comes from the dimension resource, converted to whole pixels.
        setTapToAnswerStroke(
            resources.getDimension(Dimens.onboard_sdk_video_selfie_tap_to_answer_layout_stroke).toInt(),
            ContextResources.getColor(requireContext(), colorRes)
        )

    }

    private fun setTapToAnswerStroke(width: Int, color: Int) {
        val drawable: Drawable? = ResourceDrawables.getDrawable(resources, Drawables.onboard_sdk_bg_tap_to_answer_layout, null)
        // The background resource must be a GradientDrawable, otherwise the cast throws
        // ClassCastException.
        val background = drawable as GradientDrawable
        background.setStroke(width, color)
        binding.tapToAnswerLayout.background = background
    }

    private fun styleActionButton(textRes: Int, backgroundRes: Int, textColorRes: Int, iconRes: Int) {
        val button: IncodeButton = binding.actionButton
        button.text = button.resources.getString(textRes)
        button.setBackgroundResource(backgroundRes)
        button.setTextColor(ContextResources.getColorStateList(requireContext(), textColorRes))
        // An iconRes of 0 leaves the button without a start icon.
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
    }

    private fun dispatchToggle(enabled: Boolean) {
        setSpeechRecognitionActive(enabled)
    }

    private fun binding(): OnboardSdkFragmentVideoRecordingBinding {
        return binding
    }

    private var hasConsent = false
    private fun setLabel(textRes: Int, backgroundRes: Int) {
        binding.labelTextView.text = resources.getString(textRes)
        binding.labelContainer.setBackgroundResource(backgroundRes)

    }

    private fun handleExitCallbacks(onConfirm: () -> Unit, onCancel: () -> Unit) {
        val baseActivity = activity as BaseActivity
        // Confirm and cancel each run their own action; the dialog and the button index are
        // ignored.
        baseActivity.handleExit({ dialog, which -> onPositiveClick(onConfirm, dialog, which) }, { dialog, which -> onNegativeClick(onCancel, dialog, which) })
    }

    /**
     * A screen-recording denial is shown as is. Any other result is shown only when the camera is
     * granted and either the microphone is granted or hasConsent is set. Otherwise an error with
     * permissionError's exception is shown instead. Example: camera granted, microphone denied and
     * hasConsent false shows MicrophonePermissionDeniedException, unless audio is disabled.
     */
    private fun handleResult(result: VideoSelfieResult) {
        var isScreenRecordingDenied = false
        when (result.error) {
            is ScreenRecordingPermissionDeniedException -> isScreenRecordingDenied = true
        }

        if (!isScreenRecordingDenied) {
            var canShowResult = false
            if (isCameraPermissionGranted()) {
                if (isAudioPermissionGranted()) {
                    canShowResult = true
                } else {
                    val step = sequenceB + 5
                    sequenceA = step % 128
                    if (step % 2 == 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    canShowResult = hasConsent
                }
            }
            if (!canShowResult) {
                showResult(VideoSelfieResult(ResultCode.ERROR, permissionError()))
                return
            }
        }

        showResult(result)
        val exit = sequenceA + 71
        sequenceB = exit % 128
        if (exit % 2 != 0) {
            throw NullPointerException()
        }
    }

    private fun setupBindingViews(binding: OnboardSdkFragmentVideoRecordingBinding, view: View) {
        sequenceA = (sequenceB + 33) % 128
        // The logo and caption are made visible first; then each panel that overlaps the view is
        // hidden.
        setBindingVisibility(binding, true)

        // Both panels are taken from the binding that the dispatcher returns, not from the parameter.
        val primaryArgs = arrayOf<Any?>(view, binding.primaryPanel)
        checkTypingForIdentification(primaryArgs[0] as View, primaryArgs[1] as View)
        val secondaryArgs = arrayOf<Any?>(view, binding.secondaryPanel)
        checkTypingForIdentification(secondaryArgs[0] as View, secondaryArgs[1] as View)

        val exit = sequenceA + 91
        sequenceB = exit % 128
        if (exit % 2 != 0) {
            throw NullPointerException()
        }
    }

    /** The compiled dispatch table's cases 2 and 6 (refresh on start, self update) have no body in these files. */
    private fun dispatch(args: Array<Any?>, k1: Int, k2: Int, k3: Int) {
    }

    /** Asks again for the microphone, with the dialog that tells why; its button asks for the permission. */
    fun showAudioPermissionRationale() {
        AudioPermissionMandatoryDialog.newInstance().show(childFragmentManager, null)
    }

    private fun onAudioPermissionGranted() {
        checkCameraPermissions()
    }

    private fun onAudioPermissionDenied() {
        // Ends the screen with the most specific permission exception, after onError's 1000 ms
        // delay.
        onError(permissionError())
    }

    /** Without the microphone, asks for it and the camera at once; the answer comes back as the camera's. */
    private fun isSpoofThresholdChecked(): Boolean {
        // Always returns true, because cameraChecked is set just before the request.
        cameraChecked = true
        requestAudioAndCameraPermissions()
        return cameraChecked
    }

    /** Before the consent is read (again): its dialog closes and the recording of the answer starts over. */
    private fun prepareVoiceConsent() {
        dismissConsentDialog()
        recordingStarted = false
        setRecordingIndicatorVisible(false)
    }

    private fun onVoiceConsentHidden() {
        dismissConsentDialog()
    }

    private fun setSpeechRecognitionActive(active: Boolean) {
        // The waveform view is shown or removed (GONE), and its animation is started or stopped to
        // match.
        binding.waveformView.isVisible = active
        playWaveformAnimation(active)
    }

    private fun resetTapToAnswer() {
        // Cancels the pending timeout and delayed state switches, ends recording and returns the
        // border to white.
        disposables.clear()
        recordingStarted = false
        setRecordingIndicatorVisible(false)
        setTapToAnswerStrokeColor(ColorResources.onboard_sdk_white)
    }

    private fun prepareRecording() {
        setTapToAnswerResultVisible(false)
        setSpeechRecognitionActive(false)
    }

    private fun pauseVideoSelfie() {
        disposables.clear()
        // The binding can already be gone at this point, so the waveform is only stopped while it
        // still exists.
        if (_binding != null) {
            setSpeechRecognitionActive(false)
        }
    }

    private fun setRecordingActive(active: Boolean) {
        setRecordingIndicatorVisible(active)
    }

    private fun setTapToAnswerResult(textRes: Int, iconRes: Int) {
        binding.labelTextView.setText(textRes)
        binding.labelTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
    }

    private fun applyTint(index: Int, color: Int) {
        // index must be 0 (tap icon) or 1 (question icon); any other value throws
        // IndexOutOfBoundsException.
        listOf(binding.tapIcon, binding.questionIcon)[index].setColorFilter(color)
    }

    private fun refreshIdFeedback() {
        binding.feedbackContainer.removeCallbacks(feedbackRunnable)
        TextViewUtils.refreshText(binding.feedbackText)
    }

    private fun showIdFeedback(visible: Boolean) {
        onFeedbackVisibilityChanged(visible)
    }

    private fun onFeedbackVisibilityChanged(visible: Boolean) {
        binding.feedbackContainer.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        // Keeps isFeedbackVisible in step with the container's visibility.
        isFeedbackVisible = visible
    }

    /** The result of the recording on the screen; none hides it. */
    private fun showResult(result: VideoSelfieResult?) {
        // null hides both layouts. SUCCESS shows only the result layout, and any other code shows
        // the error layout as well.
        binding.resultLayout.visibility = if (result != null) View.VISIBLE else View.GONE
        binding.errorLayout.visibility = if (result != null && result.resultCode != ResultCode.SUCCESS) View.VISIBLE else View.GONE
    }

    /** While the ID or selfie frame shows, the overlay is light and the close button dark. */
    private fun applyFrameVisibility(binding: OnboardSdkFragmentVideoRecordingBinding, visible: Boolean) {
        setCloseButtonIcon(visible)
    }

    companion object {
        private val encodedBytes: ByteArray? = null
        private var localizationChars: CharArray? = null
        private var exitConfirmationSeed = 0L
        private var decodeCounter = 0
        private var decodeCounterBase = 0
        internal var closeButtonState = 0
        internal var introState = 0
        private var continueListenerCounter = 0
        private var continueListenerStep = 1
        private var slideListenerCounter = 0
        private var slideListenerStep = 1
        internal var flowCounter = 0
        internal var flowState = 0
        var closeButtonCounter = 0
        var delayedIntroCounter = 0
        private var layoutPassCounter = 0
        private var layoutStepCounter = 1
        internal var sequenceA = 0
        internal var sequenceB = 0
        internal var stateCounter = 0
        internal var stepCounter = 0
        internal var tokenA = 0
        internal var tokenB = 0

        private fun slideAnimator(view: View, translation: Float, showOnStart: Boolean): ObjectAnimator {
            return createSlideAnimator(view, translation, showOnStart)
        }

        /**
         * Moves the view's translationX to the given value over 250 ms with an
         * accelerate-decelerate curve. When showOnStart is true, the view becomes VISIBLE as the
         * animation starts, so a view hidden beforehand appears while it slides.
         */
        private fun createSlideAnimator(view: View, translation: Float, showOnStart: Boolean): ObjectAnimator {
            val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, translation)
            animator.duration = 250L
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {
                    slideListenerCounter = (slideListenerStep + 121) % 128
                    slideListenerCounter = (slideListenerStep + 55) % 128
                }

                override fun onAnimationEnd(animator: Animator) {
                    slideListenerStep = (slideListenerCounter + 13) % 128
                    val i = slideListenerCounter + 41
                    slideListenerStep = i % 128
                    if (i % 2 == 0) {
                        throw ArithmeticException("/ by zero")
                    }
                }

                override fun onAnimationRepeat(animator: Animator) {
                    val i = slideListenerStep + 65
                    slideListenerCounter = i % 128
                    if (i % 2 != 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    val i1 = slideListenerCounter + 39
                    slideListenerStep = i1 % 128
                    if (i1 % 2 == 0) {
                        throw ArithmeticException("/ by zero")
                    }
                }

                override fun onAnimationStart(animator: Animator) {
                    if (showOnStart) {
                        val i = slideListenerCounter + 35
                        slideListenerStep = i % 128
                        view.visibility = View.VISIBLE
                        slideListenerStep = (slideListenerCounter + 97) % 128
                    }
                }
            })
            closeButtonState = (introState + 49) % 128
            return animator
        }

        private fun onDialogDismissed(f: VideoRecordingFragment, dialogInterface: DialogInterface) {
            val i = closeButtonState + 9
            introState = i % 128
            // Dropping the reference stops dismissConsentDialog from acting on a dialog that has
            // already closed.
            f.voiceConsentDialog = null
        }

        private fun onPositiveClick(
            action: () -> Unit,
            dialogInterface: DialogInterface,
            which: Int
        ) {
            introState = (closeButtonState + 89) % 128
            // Runs the confirm action; the dialog and the button index are not used.
            action.invoke()
            val i = closeButtonState + 77
            introState = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
        }

        private fun onNegativeClick(
            action: () -> Unit,
            dialogInterface: DialogInterface,
            which: Int
        ) {
            closeButtonState = (introState + 31) % 128
            // Runs the cancel action; the dialog and the button index are not used.
            action.invoke()
            closeButtonState = (introState + 53) % 128
        }

        // Decodes n characters starting at offset s through reflectively resolved helper methods.
        private fun decodeString(n: Int, k: Char, s: Int, arr: Array<Any?>) {
            val state = DecodeState()
            val decoded = LongArray(n)
            val listOut = CharArray(n)
            try {
                state.index = 0
                while (state.index < n) {
                    val index = state.index
                    val elemChar = localizationChars!![s + index]
                    val cache = ReflectionHelper.cache
                    // Each method is resolved once and cached, so later calls skip the class and
                    // method lookup.
                    var charMethod = cache[1694590816]
                    if (charMethod == null) {
                        charMethod = (ReflectionHelper.resolveClass(
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                            ExpandableListView.getPackedPositionChild(0L) + 84,
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 3754
                        ) as Class<*>).getMethod("e", Int::class.javaPrimitiveType)
                        cache.put(1694590816, charMethod)
                    }
                    val charValue = (charMethod as Method).invoke(null, elemChar.code) as Long
                    val position = index.toLong()
                    val keyVal = exitConfirmationSeed
                    var keyMethod = cache[1489347031]
                    if (keyMethod == null) {
                        val keyClass = ReflectionHelper.resolveClass(
                            (52701 - (ViewConfiguration.getTapTimeout() shr 16)).toChar(),
                            (ViewConfiguration.getFadingEdgeLength() shr 16) + 84,
                            1001 - ExpandableListView.getPackedPositionChild(0L)
                        ) as Class<*>
                        val nameByte = encodedBytes!![0]
                        val tmpArr2 = arrayOfNulls<Any?>(1)
                        decodeString(nameByte, nameByte, nameByte.toInt(), tmpArr2)
                        val longType = Long::class.javaPrimitiveType
                        keyMethod = keyClass.getMethod(
                            tmpArr2[0] as String,
                            longType,
                            longType,
                            longType,
                            Int::class.javaPrimitiveType
                        )
                        cache.put(1489347031, keyMethod)
                    }
                    decoded[index] =
                        (keyMethod as Method).invoke(null, charValue, position, keyVal, k.code) as Long
                    var stepMethod = cache[1597948195]
                    if (stepMethod == null) {
                        val stepClass = ReflectionHelper.resolveClass(
                            View.getDefaultSize(0, 0).toChar(),
                            (ViewConfiguration.getWindowTouchSlop() shr 8) + 46,
                            2072 - (android.os.Process.myPid() shr 22)
                        ) as Class<*>
                        val bytes3 = encodedBytes!!
                        val firstByte = bytes3[2]
                        val secondByte = bytes3[0]
                        val tmpArr3 = arrayOfNulls<Any?>(1)
                        decodeString(firstByte, secondByte, secondByte.toInt(), tmpArr3)
                        stepMethod = stepClass.getMethod(tmpArr3[0] as String, Any::class.java, Any::class.java)
                        cache.put(1597948195, stepMethod)
                    }
                    (stepMethod as Method).invoke(null, state, state)
                    decodeCounter = (decodeCounterBase + 25) % 128
                }

                state.index = 0
                while (state.index < n) {
                    val index = state.index
                    decodeCounterBase = (decodeCounter + 77) % 128
                    listOut[index] = decoded[index].toInt().toChar()
                    val cache = ReflectionHelper.cache
                    var stepMethod = cache[1597948195]
                    if (stepMethod == null) {
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val stepClass = ReflectionHelper.resolveClass(
                            (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 46,
                            (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 2073
                        ) as Class<*>
                        val bytes4 = encodedBytes!!
                        val firstByte = bytes4[2]
                        val secondByte = bytes4[0]
                        val tmpArr4 = arrayOfNulls<Any?>(1)
                        decodeString(firstByte, secondByte, secondByte.toInt(), tmpArr4)
                        stepMethod = stepClass.getMethod(tmpArr4[0] as String, Any::class.java, Any::class.java)
                        cache.put(1597948195, stepMethod)
                    }
                    (stepMethod as Method).invoke(null, state, state)
                }
            } catch (t: Throwable) {
                // Reflection wraps failures in InvocationTargetException; throwing the cause
                // surfaces the helper's own exception instead of the wrapper.
                throw t.cause ?: t
            }
            arr[0] = String(listOut)
        }

        @JvmStatic
        private fun VideoRecordingFragment.attachPreview(onPreviewReady: Runnable?) {
            val next = flowCounter + 87
            flowState = next % 128
            val mPreview: CameraPreview?
            mPreview = this.mPreview

            // With a preview, the debug mask is drawn on noTimeLeft, and its callback confirms
            // ACTION_PREVIEW_READY to the presenter. Without a preview, only onPreviewReady runs.
            if (mPreview != null) {
                val noTimeLeft: ImageView = binding.noTimeLeft
                val presenter = presenter
                CameraPreviewUtils.setDebugMask(noTimeLeft, mPreview) {
                    presenter.onMessageConfirmed(VideoSelfieViewModelLegacy.ACTION_PREVIEW_READY)
                }
            }
            if (onPreviewReady != null) {
                val step = flowState + 123
                flowCounter = step % 128
                onPreviewReady.run()
                return
            }
            return
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        private fun invokeCallback(function: Function1<Any?, *>, argument: Any?) {
            // The function's return value is discarded.
            function.invoke(argument)

            return
        }
        // Sets the given text on the message view for the expected state; logs any other state
        @JvmStatic
        private fun VideoRecordingFragment.showUiStateMessage(state: UiState?, messageRes: Int) {
            // NEUTRAL maps to 6 and sets the instructions text. Every other state, null included
            // (-1), is only logged. Example: SUCCESS maps to 1 and is logged with a decoded
            // prefix.
            val mapped = if (state != null) WhenMappings.uiStateMapping[state.ordinal] else -1
            if (mapped == 6) {
                binding.instructionsText.setText(messageRes)
                return
            }
            val builder = StringBuilder(40)
            val out = arrayOfNulls<Any>(1)
            decodeString(
                24 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                (5183 - (android.os.Process.myTid() shr 22)).toChar(),
                583 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                out
            )
            Logger.d(builder.append((out[0] as String).intern()).append(state).toString())
            return
        }

        @JvmStatic
        private fun onTryAgainClicked(fragment: VideoRecordingFragment, view: View) {
            // Stops the waveform and restores the tap-to-speak button before the presenter retries
            // speech to text.
            fragment.setSpeechRecognitionActive(false)
            fragment.styleActionButton(
                StringResources.onboard_sdk_video_selfie_tap_to_speak,
                DrawableResources.onboard_sdk_btn_secondary,
                ColorResources.onboard_sdk_text_colors_button_secondary,
                DrawableResources.onboard_sdk_ic_tap_to_speak
            )
            fragment.presenter.onSpeechToTextTryAgainClicked()
        }

        private const val DEFAULT_RECOGNITION_THRESHOLD_MS = 300

        private fun showVoiceConsent(fragment: VideoRecordingFragment) {
            // The presenter learns that the consent is shown before the dialog is created. The
            // dialog reads voiceConsentText, which must already be set, and reports its buttons
            // back to this fragment.
            fragment.presenter.setVoiceConsentFaceRecognitionState(VoiceConsentFaceRecognitionState.ConsentShown)
            val voiceConsentDialog = VoiceConsentDialog.newInstance(fragment.voiceConsentText)
            voiceConsentDialog.setVoiceConsentDialogListener(fragment)
            voiceConsentDialog.dialog?.setOnDismissListener { di: DialogInterface ->
                onDialogDismissed(fragment, di)
            }
            // The reference is kept before show, so dismissConsentDialog can reach the dialog as
            // soon as it is added.
            fragment.voiceConsentDialog = voiceConsentDialog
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

        private fun dispatchAttachPreview(fragment: VideoRecordingFragment, previewView: View) {
            // previewView is not used; the debug mask is attached with no follow-up action.
            fragment.attachPreview(null)
        }

        private fun hideCameraView(fragment: VideoRecordingFragment) {
            // INVISIBLE keeps the camera view's space in the layout.
            fragment.binding.cameraView.visibility = View.INVISIBLE
        }

    private var lastToken: Long = 0L

    @JvmStatic
    private fun VideoRecordingFragment.setFeedbackViewVisibility(visible: Boolean) {
      val feedbackView: View
      val visibility: Int
      feedbackView = binding
        .feedbackText
      if (visible) {
        // The values 0 and 4 are View.VISIBLE and View.INVISIBLE.
        visibility = 0
      } else {
        visibility = 4
      }

      feedbackView.setVisibility(visibility)
      return
    }

    @JvmStatic
    private fun attachPermissionListener(fragment: VideoRecordingFragment, manager: FragmentManager, child: Fragment) {
      // Only AudioPermissionMandatoryDialog children get a listener; other child fragments are
      // left alone.
      if (child is AudioPermissionMandatoryDialog) {
        child.listener = fragment
      }
    }

    @JvmStatic
    private fun checkTypingForIdentification(view: View, otherView: View) {
      // Hides otherView only when the two views overlap. A GONE view stays GONE because of
      // setVisibility's rule.
      if (!view.isOverlapping(otherView)) {
        return
      }
      setVisibility(otherView, false)
      return
    }

    @JvmStatic
    private fun VideoRecordingFragment.refreshOnStart(view: View) {
      notifyIdentity()
      return
    }

    @JvmStatic
    private fun showNoNetworkMessageFor(fragment: VideoRecordingFragment) {
      val activity: FragmentActivity? = fragment.activity
      (activity as BaseActivity).showNoNetworkMessage()
    }

    @JvmStatic
    private fun animateOverlayHole(view: OverlayWithHoleImageView, runnable: Runnable?, fragment: VideoRecordingFragment) {
      // Clears the hole and fades its color to transparent; then hideOverlay hides the view, runs
      // runnable and clears the constraint.
      view.clearHole()
      view.animateHoleColor(ColorResolver.getColor(view.getContext(), android.R.color.transparent),
        { hideOverlay(view, runnable, fragment) })
    }

    @JvmStatic
    private fun animatePreviewScale(fragment: VideoRecordingFragment, runnable: Runnable?) {
      val prev: CameraPreview? = fragment.mPreview
      // Without a preview nothing happens, and runnable does not run.
      if (prev != null) {
        prev.animateCameraPreviewScale { showPreviewImage(fragment.binding, fragment, runnable) }
        return
      }
    }

    @JvmStatic
    private fun updateStateIcon(fragment: VideoRecordingFragment, state: UiState?, feedbackPosition: Int) {
      val viewBinding = fragment.binding
      val mapped = if (state == null) -1 else WhenMappings.uiStateMapping[state.ordinal]
      // 1 is success (success label and icon), 2 is processing (spinner and positive haptic), 3
      // and 4 are errors (error icon, label and negative haptic), 5 is a warning (warning label
      // and negative haptic). Anything else gets the neutral face icon with the secondary views
      // set GONE. Example: GLARE_DETECTED maps to 5.
      when (mapped) {
        1 -> {
          viewBinding.processingIndicator.setVisibility(4)
          viewBinding.statusOverlay.setVisibility(4)
          viewBinding.successLabel.setVisibility(0)
          viewBinding.stateIcon.setImageResource(Drawables.onboard_sdk_ic_capture_success)
          viewBinding.stateIcon.setVisibility(0)
        }
        2 -> {
          viewBinding.processingIndicator.setVisibility(0)
          viewBinding.stateIcon.setVisibility(4)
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
        5 -> {
          viewBinding.processingIndicator.setVisibility(4)
          HapticFeedbackUtils.executeHapticFeedback(fragment.vibrator, false)
          viewBinding.warningLabel.setVisibility(0)
          viewBinding.instructionLabel.setVisibility(4)
        }
        else -> {
          viewBinding.processingIndicator.setVisibility(4)
          viewBinding.idleLabel.setVisibility(0)
          viewBinding.instructionLabel.setVisibility(4)
          viewBinding.successLabel.setVisibility(4)
          viewBinding.errorLabel.setVisibility(4)
          viewBinding.warningLabel.setVisibility(4)
          // The value 8 is GONE, and later setVisibility calls leave GONE views untouched, so the
          // secondary label and icon stay hidden until something sets their visibility directly.
          viewBinding.secondaryLabel.setVisibility(8)
          viewBinding.secondaryIcon.setVisibility(8)
          viewBinding.stateIcon.setImageResource(Drawables.onboard_sdk_ic_face_capture)
          viewBinding.stateIcon.setVisibility(0)
        }
      }

      // feedbackPosition is used as a string resource id for the bottom feedback text.
      fragment.showFeedbackBottom(feedbackPosition)
    }

    @JvmStatic
    private fun VideoRecordingFragment.clearResult() {
      // Passing null hides both the result and the error layouts.
      showResult(null)
    }
        private fun setProcessingVisible(binding: OnboardSdkFragmentVideoRecordingBinding, visible: Boolean) {
            // Both processing views always change together.
            val visibility = if (visible) View.VISIBLE else View.INVISIBLE
            binding.processingLayout.visibility = visibility
            binding.processingView.visibility = visibility
        }

        private fun setReconfigurationOverlayVisible(binding: OnboardSdkFragmentVideoRecordingBinding, visible: Boolean) {
            // All four reconfiguration views change together.
            val visibility = if (visible) View.VISIBLE else View.INVISIBLE
            binding.reconfigurationBackground.visibility = visibility
            binding.reconfigurationTitle.visibility = visibility
            binding.reconfigurationMessage.visibility = visibility
            binding.reconfigurationIcon.visibility = visibility
        }

        /** The top feedback (the title), with the ID's state icon when [showIdStatus]. */
        private fun applyFeedbackTopVisibility(fragment: VideoRecordingFragment, visible: Boolean, showIdStatus: Boolean) {
            setVisibility(fragment.binding.titleText, visible)
            // The state icon shows only when the title shows and showIdStatus is true.
            setVisibility(fragment.binding.stateIcon, visible && showIdStatus)
        }

        /** The selfie frame's state: its icon, the progress while processing, the hint after repeated misses. */
        private fun applySelfieUiState(fragment: VideoRecordingFragment, state: UiState?, errorCounter: Int) {
            val binding = fragment.binding
            // The icon shows only for SUCCESS or ERROR, with the success image for SUCCESS and the
            // error image for everything else.
            binding.selfieFeedbackIcon.isVisible = state == UiState.SUCCESS || state == UiState.ERROR
            binding.selfieFeedbackIcon.setImageResource(
                if (state == UiState.SUCCESS) Drawables.onboard_sdk_ic_capture_success else Drawables.onboard_sdk_ic_capture_error
            )
            binding.selfieProgress.isVisible = state == UiState.PROCESSING
            // The hint needs showHint to be on and the error count to reach observationLimit.
            // Example: with the default limit of 3, a count of 2 keeps it hidden and 3 shows it.
            val showHint = fragment.showHint && errorCounter >= fragment.observationLimit
            binding.selfieHintIcon.isVisible = showHint
            binding.selfieHintText.isVisible = showHint
        }

        private fun setBindingVisibility(binding: OnboardSdkFragmentVideoRecordingBinding, visible: Boolean) {
            // setVisibility leaves a GONE logo as it is, for example one hidden in onViewCreated.
            setVisibility(binding.logoImage, visible)
            setVisibility(binding.captionView, visible)
        }

        private fun updateState(fragment: VideoRecordingFragment, state: UiState, reason: Int) {
            fragment.showUiStateMessage(state, reason)
        }

        private fun updateContainers(fragment: VideoRecordingFragment, primaryVisible: Boolean, secondaryVisible: Boolean) {
            // The texts are refreshed before the containers change; each container is either
            // VISIBLE or GONE.
            TextViewUtils.refreshText(fragment.binding.primaryTextView)
            TextViewUtils.refreshText(fragment.binding.secondaryTextView)
            fragment.binding.primaryContainer.visibility = if (primaryVisible) View.VISIBLE else View.GONE
            fragment.binding.secondaryContainer.visibility = if (secondaryVisible) View.VISIBLE else View.GONE
        }

        private fun setupTransition(fragment: VideoRecordingFragment) {
            // Fades maskTextView out, hides the feedback text and clears feedbackBlocking, so
            // cancelable feedback is accepted again.
            val root = fragment.binding.rootLayout
            val transitionSet: S_2 = v_2()
            transitionSet.targets.add(fragment.binding.maskTextView)
            X_2.beginDelayedTransition(root, transitionSet)
            fragment.applyRecordingFlag(false)
            fragment.feedbackBlocking = false
        }

        private fun handleFeedback(fragment: VideoRecordingFragment, feedback: ValidationFeedback, flag: Int) {
            // While non-cancelable feedback is shown, cancelable feedback is dropped. Any feedback
            // that gets through sets blocking to the opposite of its own isCancelable. Example: a
            // non-cancelable message blocks a later cancelable one, but not a later non-cancelable
            // one.
            if (fragment.feedbackBlocking && feedback.isCancelable) return

            fragment.feedbackBlocking = !feedback.isCancelable
            // A flag of 1 uses the feedback text view; any other value uses the feedback
            // container.
            if (flag == 1) {
                fragment.showValidationFeedback(feedback)
            } else {
                fragment.updateValidationFeedback(feedback)
            }

            // Non-persistent feedback is hidden again after its delay
            if (!feedback.isPersistent) {
                // The hide runs after the feedback's delayMillis, on the view that matches the
                // flag.
                if (flag == 1) {
                    fragment.binding.maskTextView.postDelayed(fragment.showExitConfirmationRunnable, feedback.delayMillis.toLong())
                } else {
                    fragment.binding.maskView.postDelayed(fragment.closeButtonAction, feedback.delayMillis.toLong())
                }
            }
        }

        private fun showTapToAnswer(fragment: VideoRecordingFragment) {
            // Shown once the voice-consent overlay animation has ended.
            fragment.setTapToAnswerLayoutVisible(true)
            fragment.setVoiceConsentFaceRecognitionUIVisible(true)
        }

        /**
         * Alternates on every call. When animationRunning is false, the waveform, border and done
         * button switch on; when it is true, recording is prepared and the views slide. The flag
         * is flipped afterwards either way.
         */
        private fun startOrResume(fragment: VideoRecordingFragment, restart: Boolean) {
            if (!fragment.animationRunning) {
                fragment.setSpeechRecognitionActive(true)
                fragment.setTapToAnswerStrokeColor(ColorResources.onboard_sdk_colorPrimary)
                fragment.styleActionButton(StringResources.onboard_sdk_video_selfie_tap_when_done,
                    DrawableResources.onboard_sdk_ButtonPrimary_Background,
                    ColorResources.onboard_sdk_white, 0)
            } else {
                fragment.prepareRecording()
                fragment.animateViews(restart)
            }
            fragment.animationRunning = !fragment.animationRunning
        }
        private var charTable: CharArray? = null
        private var charKey: Long = 0

        @JvmStatic
        fun initCharTable() {
            val cs = CharArray(625)
            ByteBuffer.wrap(""
                .toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(cs, 0, 625)
            charTable = cs
            charKey = -5241137918445222879L
        }

        @JvmStatic
        private fun forwardInvoke(function: (Any?) -> Any?, value: Any?) {
            invokeCallback(function, value)
        }

        @JvmStatic
        private fun dispatchViewPair(view: View?, otherView: View?) {
            // Both views must be non-null; otherwise the non-null assertion throws
            // NullPointerException.
            checkTypingForIdentification(view!!, otherView!!)
        }

        @JvmStatic
        private fun dispatchFragment(fragment: VideoRecordingFragment?) {
            // Does nothing for a null fragment; otherwise it finishes with SUCCESS.
            fragment?.finishWithResult(VideoSelfieResult(ResultCode.SUCCESS))
        }

        @JvmStatic
        private fun feedbackColor(feedback: ValidationFeedback?): Int {
            if (feedback == ValidationFeedback.SUCCESS) {
                return Colors.onboard_sdk_state_success
            }
            val white = Colors.onboard_sdk_white
            return white
        }

        @JvmStatic
        private fun onAudioRationaleButtonClick(fragment: VideoRecordingFragment, view: View?) {
            // The rationale dialog's button requests the microphone: once granted, the camera
            // check follows; if denied, the screen ends through onError.
            fragment.requestAudioPermission(
                { fragment.onAudioPermissionGranted() },
                { fragment.onAudioPermissionDenied() }
            )
        }

        @JvmStatic
        private fun relayInvoke(function: (Any?) -> Any?, value: Any?) {
            invokeCallback(function, value)
        }

        // Closes the tap-to-answer window after ten seconds on the main thread
        @JvmStatic
        private fun VideoRecordingFragment.startTimeout() {
            // The 10-second timer runs on the computation scheduler and hides the layout on the
            // main thread. It sits in disposables, so a second tap, resetTapToAnswer or a pause
            // cancels it.
            disposables.add(Task.timer(10L, TimeUnit.SECONDS, TaskSchedulers.computation())
                .observeOn(MainThreadScheduler.mainThread()).subscribe { setTapToAnswerLayoutVisible(false) })
            return
        }

        @JvmStatic
        private fun showPreviewImage(
            binding: OnboardSdkFragmentVideoRecordingBinding,
            fragment: VideoRecordingFragment, runnable: Runnable?
        ) {
            flowCounter = (flowState + 47) % 128
            // previewImage is made visible even when no preview exists.
            binding.previewImage.visibility = View.VISIBLE
            val mPreview: CameraPreview? = fragment.mPreview
            if (mPreview != null) {
                flowState = (flowCounter + 101) % 128
                val previewImage: ImageView = fragment.binding.previewImage
                val presenter = fragment.presenter
                // The preview is bound to the image, and its callback confirms
                // ACTION_PREVIEW_READY. runnable runs only in this case, so it is skipped when
                // there is no preview.
                CameraPreviewUtils.bindPreview(previewImage, mPreview,
                    { presenter.onMessageConfirmed(VideoSelfieViewModelLegacy.ACTION_PREVIEW_READY) })
                if (runnable != null) {
                    runnable.run()
                    val next = flowState + 53
                    flowCounter = next % 128
                    if (next % 2 != 0) {
                        throw NullPointerException()
                    }
                } else {
                    flowState = (flowCounter + 63) % 128
                }
            }
        }

        @JvmStatic
        private fun invokeFunction(function: (Any?) -> Any?, value: Any?) {
            val next = flowCounter + 35
            flowState = next % 128
            // The function's return value is discarded.
            function.invoke(value)
            flowCounter = (flowState + 15) % 128
        }

        @JvmStatic
        private fun hideOverlay(
            view: OverlayWithHoleImageView, runnable: Runnable?,
            fragment: VideoRecordingFragment
        ) {
            // Hides the overlay and clears its hole before runnable runs; the constraint is
            // cleared afterwards.
            view.visibility = View.INVISIBLE
            view.clearHole()
            if (runnable != null) {
                runnable.run()
            } else {
            }
            fragment.facePositionConstraint = null
        }

        @JvmStatic
        private fun dispatchFragmentRunnable(fragment: VideoRecordingFragment?, runnable: Runnable?) {
            // Does nothing for a null fragment; otherwise it attaches the debug mask and then runs
            // runnable.
            fragment?.attachPreview(runnable)
        }

        // Byte table and key used by decodeString.
        private var decodeTable: ByteArray? = null
        private var decodeKey = 0

        private fun initView(fragment: VideoRecordingFragment, view: View) {
            // Routes through refreshOnStart, which only reports the fragment's identity.
            fragment.refreshOnStart(view)
        }

        private fun setVisibility(view: View, visible: Boolean) {
            // A GONE view is never changed here, and visible maps only to VISIBLE or INVISIBLE, so
            // a view hidden with GONE stays out of the layout until it is set directly.
            if (view.visibility == View.GONE) {
                return
            }
            view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }

        // Builds a string from decodeTable, one running sum per character.
        private fun decodeString(seed: Byte, lengthKey: Byte, offsetKey: Int, out: Array<Any?>) {
            val table = decodeTable
            // Derived from the arguments: the start index is 4 - 4 * offsetKey, the length is 1 -
            // 2 * lengthKey and the first value is 99 - 2 * seed. For example, lengthKey -2 gives
            // 5 bytes, and offsetKey 0 makes the first added table entry index 5.
            var index = 4 - offsetKey * 4
            val length = 1 - lengthKey * 2
            var value = 99 - seed * 2
            val decoded = ByteArray(length)
            var position = 0
            if (table == null) {
                value += index
            }
            while (true) {
                val next = position + 1
                index++
                decoded[position] = value.toByte()
                // The loop stops once length bytes are written and turns them into a String with
                // ISO-8859-1, one character per byte.
                if (next == length) {
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                value += table!![index]
                position = next
            }
        }

        @JvmStatic
        fun initDecoding() {
            decodeTable = byteArrayOf()
            decodeKey = 34
        }

        private fun rethrow(thrown: Throwable): RuntimeException {
            // Always throws; the RuntimeException return type lets a caller write throw
            // rethrow(t).
            throw thrown
        }
    }
}

/** The states' case numbers of the screen's state icon and message (success, processing, errors, warning, neutral). */
private object WhenMappings {
    /**
     * States that are not listed keep 0 in the array and fall into the else branches of the code
     * that reads it.
     */
    val uiStateMapping = IntArray(UiState.values().size).apply {
        this[UiState.SUCCESS.ordinal] = 1
        this[UiState.PROCESSING.ordinal] = 2
        this[UiState.ERROR.ordinal] = 3
        this[UiState.IMAGE_TOO_BLURRED.ordinal] = 4
        this[UiState.GLARE_DETECTED.ordinal] = 5
        this[UiState.NEUTRAL.ordinal] = 6
    }
}
