package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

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
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.CameraPermissionDeniedException
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.MicrophonePermissionDeniedException
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.PermissionsDeniedException
import com.telrofen.welcome_sdk.commons.utils.CameraPreviewUtils
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import com.telrofen.welcome_sdk.data.local.VideoSelfieLocalQuestion
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.CameraPreview
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialog
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import disposables.DisposableContainer
import resources.StringResources
import kotlin.jvm.functions.Function1

class VideoRecordingFragment : CameraFragment(), VoiceConsentDialogListener, VideoRecordingContract.View,
    PermissionsMandatoryContract.View {

    private var progressListener: VideoSelfieProgressListener? = null
    private var isAudioDisabled = false
    private var blurThreshold = 0
    private var showGlareHint = false
    private var pendingRunnable: Runnable? = null
    private var showSpoofHint = false
    private var binding: OnboardSdkFragmentVideoRecordingBinding? = null
    private var showBlurHint = false
    private var voiceConsentDialog: VoiceConsentDialog? = null
    private var useLocalization = false
    private var isRecognitionEnabled = false
    private var showCloseButton = false
    private var showExitConfirmation = false
    private var isMaskShown = false
    private var showTimer = false
    private var showIntro = true
    private var showHint = true
    private var selfieMode: VideoSelfie.SelfieMode = VideoSelfie.SelfieMode.SELFIE_MATCH
    private var showFaceGuide = true
    private var useFrontCamera = true
    private var observationLimit = 3
    /**
     * This starts as an empty list, never null, and is only replaced from intent extras or with
     * the defaults.
     */
    private var questions = ArrayList<VideoSelfieLocalQuestion>()
    /**
     * This field is nullable because it is assigned straight from getStringExtra, which can yield
     * null.
     */
    private var consentText: String? = ""
    private var letterTimeout = 300
    private val disposables = DisposableContainer(0)
    /**
     * These two actions are kept as single final instances so that removeMaskCallbacks can cancel
     * exactly what was posted.
     */
    private val exitConfirmationAction: Runnable
    private val closeButtonAction: Runnable

    private fun dispatchSelfUpdate() {
        dispatch(arrayOf<Any?>(this), 2054890794, -2054890788, System.identityHashCode(this))
    }

    private fun disposeSubscriptions() {
        flowCounter = (flowState + 47) % 128
        disposables.clear()
        val next = flowCounter + 13
        flowState = next % 128
        if (next % 2 == 0) {
            val divisionTrap = 68 / 0
        }
    }

    /**
     * Cancels the pending exit-confirmation and close-button actions so neither fires later.
     * Removal matches by Runnable identity, so the same final instances must be passed as were
     * posted.
     */
    private fun removeMaskCallbacks() {
        val next = flowCounter + 37
        flowState = next % 128
        val maskShown: Boolean
        if (next % 2 == 0) {
            (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding).accessibleItem
                .removeCallbacks(exitConfirmationAction)
            (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding).progressListener
                .removeCallbacks(closeButtonAction)
            maskShown = true
        } else {
            (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding).accessibleItem
                .removeCallbacks(exitConfirmationAction)
            (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding).progressListener
                .removeCallbacks(closeButtonAction)
            maskShown = false
        }
        isMaskShown = maskShown
        flowCounter = (flowState + 41) % 128
    }

    private fun readIntentExtras() {
        val activity: Activity? = getActivity()
        // If either the activity or its intent is null, nothing is read, and every field keeps its
        // declared default, for example observationLimit 3, letterTimeout 300, blurThreshold 0,
        // and showIntro, showHint, showFaceGuide and useFrontCamera all true.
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
                // Each boolean and int extra falls back to the field's current value. An absent
                // extra therefore leaves the declared default unchanged rather than resetting it
                // to false or 0.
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
                // This extra has no fallback, unlike the others read here. The result is cast to a
                // non-null SelfieMode, so a caller that leaves it out makes this cast fail, and
                // the declared SELFIE_MATCH default only stands when there is no activity or
                // intent.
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

                // The class loader has to be set before the parcelable list below is read. Without
                // it, unparcelling VideoSelfieLocalQuestion can fail to resolve the class.
                intent.setExtrasClassLoader(VideoSelfieLocalQuestion::class.java.classLoader)
                length = Color.blue(0) + 25
                key = (23134 - (ViewConfiguration.getTouchSlop() shr 8)).toChar()
                offset = (ViewConfiguration.getPressedStateDuration() shr 16) + 374
                result = arrayOfNulls(1)
                decodeString(length, key, offset, result)
                // A missing extra becomes an empty list, so questions is never null after this
                // point.
                questions = intent.getParcelableArrayListExtra<VideoSelfieLocalQuestion>((result[0] as String).intern())
                    ?: ArrayList()
                // In capture-only mode an empty question list is replaced with the default set.
                // Outside that mode the list stays empty.
                if (IncodeWelcome.getInstance().isCaptureOnlyMode() && questions.size == 0) {
                    val next = flowCounter + 25
                    flowState = next % 128
                    if (next % 2 == 0) {
                        questions = defaultQuestions()
                        val divisionTrap = 80 / 0
                    } else {
                        questions = defaultQuestions()
                    }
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
                // getStringExtra returns null when the extra is absent, so consentText can be null
                // here. Only capture-only mode substitutes the default consent resource.
                consentText = intent.getStringExtra((result[0] as String).intern())
                if (IncodeWelcome.getInstance().isCaptureOnlyMode()) {
                    flowState = (flowCounter + 109) % 128
                    // Both a missing and an empty consent text get the default consent string.
                    if (StringUtils.isEmpty(consentText)) {
                        val next = flowState + 109
                        flowCounter = next % 128
                        if (next % 2 != 0) {
                            consentText = getString(StringResources.onboard_sdk_video_selfie_default_consent)
                            throw NullPointerException()
                        }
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
                // This early return means the counter update below only runs on the path where the
                // activity or intent is missing.
                return
            }
        }
        flowCounter = (flowState + 13) % 128
    }

    private fun permissionError(): PermissionsDeniedException {
        val next = flowState + 81
        flowCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        // Order matters. The microphone is blamed first, but only when audio is enabled and
        // recognitionThresholdPassed() is false. The camera is blamed next, and the generic
        // exception covers every other case.
        if (!isAudioDisabled && !recognitionThresholdPassed()) {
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
        val binding = dispatch(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding
        binding.align.visibility = View.VISIBLE
        val view: TextView = binding.closeAction
        // OR-ing the flag adds the underline while keeping any paint flags already set on the
        // text.
        view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // The next-question view maps to the right answer and the close action maps to the left
        // answer. Swapping these listeners would invert the answers sent to the presenter.
        binding.nextQuestion.setOnClickListener { presenter.onSelectAnswer(VideoSelfieViewModelLegacy.ACTION_RIGHT_ANSWER_SELECTED) }
        binding.closeAction.setOnClickListener { presenter.onSelectAnswer(VideoSelfieViewModelLegacy.ACTION_LEFT_ANSWER_SELECTED) }
        flowState = (flowCounter + 79) % 128
    }

    companion object {
        // Counters driving the obfuscated branch checks.
        @JvmField
        internal var flowCounter = 0

        @JvmField
        internal var flowState = 0

        @JvmStatic
        private fun requireBinding(os: Array<Any?>): Any? {
            val fragment = os[0] as VideoRecordingFragment
            val next = flowCounter + 5
            flowState = next % 128
            val parity = next % 2
            // The !! throws if the binding is requested before it is set or after it is cleared,
            // so callers must stay within the view's lifetime.
            val binding = fragment.binding!!
            if (parity == 0) {
                throw NullPointerException()
            }
            return binding
        }

        @JvmStatic
        private fun attachPreview(os: Array<Any?>): Any? {
            val fragment = os[0] as VideoRecordingFragment
            val onPreviewReady = os[1] as Runnable?
            val next = flowCounter + 87
            flowState = next % 128
            val mPreview: CameraPreview?
            if (next % 2 == 0) {
                mPreview = fragment.mPreview
                val divisionTrap = 56 / 0
            } else {
                mPreview = fragment.mPreview
            }
            // The preview-ready action is only wired to the presenter when a camera preview
            // exists. Without one, the presenter never receives ACTION_PREVIEW_READY from here.
            if (mPreview != null) {
                val noTimeLeft: ImageView = (dispatch(arrayOf<Any?>(fragment), -1834708392, 1834708397,
                    System.identityHashCode(fragment)) as OnboardSdkFragmentVideoRecordingBinding).noTimeLeft
                val presenter = fragment.presenter
                CameraPreviewUtils.setDebugMask(noTimeLeft, mPreview) {
                    presenter.onMessageConfirmed(VideoSelfieViewModelLegacy.ACTION_PREVIEW_READY)
                }
            }
            // The optional callback runs whether or not a preview existed, and only after the
            // debug mask has been set up.
            if (onPreviewReady != null) {
                val step = flowState + 123
                flowCounter = step % 128
                if (step % 2 != 0) {
                    onPreviewReady.run()
                    throw NullPointerException()
                }
                onPreviewReady.run()
                return null
            }
            return null
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        private fun invokeCallback(os: Array<Any?>): Any? {
            // The cast is unchecked. A non-function argument throws ClassCastException, but the
            // parameter type is not verified, so the argument in os[1] must match what the
            // function expects.
            val function = os[0] as Function1<Any?, *>
            val argument = os[1]
            val next = flowState + 115
            flowCounter = next % 128
            if (next % 2 != 0) {
                function.invoke(argument)
                val divisionTrap = 9 / 0
            } else {
                function.invoke(argument)
            }
            // The callback's result is discarded, and this method always returns null.
            return null
        }
    }
}
