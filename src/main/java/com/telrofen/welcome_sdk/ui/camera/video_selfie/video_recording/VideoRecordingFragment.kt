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
import resources.ColorResources
import resources.DrawableResources
import resources.StringResources

/**
 * Camera screen for the video selfie recording step. It also receives voice consent dialog
 * callbacks and acts as the view for both the recording contract and the mandatory permissions
 * contract.
 */
class VideoRecordingFragment : CameraFragment(), VoiceConsentDialogListener,
    VideoRecordingContract.View, PermissionsMandatoryContract.View {
lateinit var presenter: VideoRecordingPresenter
    private var progressListener: VideoSelfieProgressListener? = null
    private var idGlareFlag = false
    private lateinit var binding: OnboardSdkFragmentVideoRecordingBinding
    private val audioPermission: String
    private var currentVideoSelfieScanState: VideoSelfieScanState
    private var positionConstraint: FacePositionConstraint? = null
    private var voiceConsentDialog: VoiceConsentDialog? = null

    private var exitConfirmationAction: Runnable? = null
    private var closeButtonFlag = false
    private var exitConfirmationShown = false
    private var apiEnabled = true

    private lateinit var hostContext: Context
    private var spoofFlag = false
    private var recognitionThreshold = 300
    private var previewToLayoutScale = 1.0f

    /**
     * System.identityHashCode is used so the value does not depend on any equals or hashCode
     * override.
     */
    private fun notifyIdentity() {
        dispatch(
            arrayOf<Any?>(this),
            -1839911276,
            1839911278,
            System.identityHashCode(this)
        )
    }

    private fun isAudioPermissionGranted(): Boolean {
        closeButtonState = (introState + 115) % 128
        // A result of 0 is PackageManager.PERMISSION_GRANTED. Any other result, including denial,
        // returns false.
        if (ContextCompat.checkSelfPermission(hostContext, audioPermission) == 0) {
            closeButtonState = (introState + 7) % 128
            return true
        }
        return false
    }

    /**
     * Builds the three default question and answer pairs from string resources, in order 1, 2, 3.
     * Fragment.getString needs the fragment attached to a context, otherwise it throws
     * IllegalStateException.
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

    private fun requestAudioAndCameraPermissions() {
        val i = introState + 59
        closeButtonState = i % 128
        if (i % 2 != 0) {
            val permissions = arrayOfNulls<String>(5)
            permissions[1] = audioPermission
            permissions[1] = getCameraPermission()
            @Suppress("UNCHECKED_CAST")
            requestPermissions(permissions as Array<String>, 9200)
        } else {
            // The request code comes back in onRequestPermissionsResult and is how the result is
            // matched to this request.
            requestPermissions(arrayOf(audioPermission, getCameraPermission()), 1003)
        }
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
                // After the content slides out, it is returned to its resting offset so the next
                // question appears in place.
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

            // The presenter is told to continue when the slide starts, not when it ends, so the
            // next answer begins while the content is still moving. The answer button is reset to
            // the secondary "tap to answer" style at the same moment.
            override fun onAnimationStart(animator: Animator) {
                continueListenerStep = (continueListenerCounter + 55) % 128
                presenter.onContinueClicked()
                updateTapToAnswerButton(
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

    /**
     * These counters are shared by every instance of the fragment. Because each one is reduced
     * with % 128, they always stay within 0..127.
     */
    companion object {
        private val encodedBytes: ByteArray? = null
        private var localizationChars: CharArray? = null
        private var exitConfirmationSeed = 0L
        private var decodeCounter = 0
        private var decodeCounterBase = 0

        /**
         * Internal so that other classes in the same module can read and update these shared
         * counters.
         */
        internal var closeButtonState = 0
        internal var introState = 0

        private var continueListenerCounter = 0
        private var continueListenerStep = 1
        private var slideListenerCounter = 0
        private var slideListenerStep = 1

        /**
         * Goes through dispatch with the current time truncated to Int instead of building the
         * animator directly.
         */
        private fun slideAnimator(view: View, translation: Float, showOnStart: Boolean): ObjectAnimator {
            return dispatch(
                arrayOf<Any?>(view, translation, showOnStart),
                1726200089,
                -1726200085,
                System.currentTimeMillis().toInt()
            ) as ObjectAnimator
        }

        /**
         * Animates TRANSLATION_X from the view's current value to the given absolute target over
         * 250 ms with ease-in-out. For example, a view at 0 sliding to -400 moves the full 400 px
         * within that time, slowest at both ends.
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
                    // With showOnStart set, visibility changes when the animation starts, so the
                    // view is on screen for the whole slide.
                    if (showOnStart) {
                        val i = slideListenerCounter + 35
                        slideListenerStep = i % 128
                        view.visibility = if (i % 2 == 0) 1 else 0
                        slideListenerStep = (slideListenerCounter + 97) % 128
                    }
                }
            })
            closeButtonState = (introState + 49) % 128
            return animator
        }

        /**
         * Clears the dialog reference on every path, so a dismissed dialog is never reused and can
         * be garbage collected.
         */
        private fun onDialogDismissed(f: VideoRecordingFragment, dialogInterface: DialogInterface) {
            val i = closeButtonState + 9
            introState = i % 128
            if (i % 2 == 0) {
                f.voiceConsentDialog = null
                throw NullPointerException()
            }
            f.voiceConsentDialog = null
        }

        /**
         * The dialog and which arguments are not used. They exist so the signature matches
         * DialogInterface.OnClickListener.
         */
        private fun onPositiveClick(
            action: () -> Unit,
            dialogInterface: DialogInterface,
            which: Int
        ) {
            introState = (closeButtonState + 89) % 128
            action.invoke()
            val i = closeButtonState + 77
            introState = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * The action runs exactly once per click. The dialog and which arguments are ignored, as
         * in the positive handler.
         */
        private fun onNegativeClick(
            action: () -> Unit,
            dialogInterface: DialogInterface,
            which: Int
        ) {
            closeButtonState = (introState + 31) % 128
            action.invoke()
            closeButtonState = (introState + 53) % 128
        }

        // Decodes n characters starting at offset s through reflectively resolved helper methods.
        private fun decodeString(n: Int, k: Char, s: Int, arr: Array<Any?>) {
            // Decoding runs in two passes. The first fills decoded with one long per character,
            // and the second turns those longs into chars. state.index is only advanced by the
            // reflective step method, so both loops rely on that call to finish.
            val state = DecodeState()
            val decoded = LongArray(n)
            val listOut = CharArray(n)
            try {
                state.index = 0
                while (state.index < n) {
                    val index = state.index
                    // Reads n chars starting at offset s, so s + n must not exceed the length of
                    // localizationChars.
                    val elemChar = localizationChars!![s + index]
                    val cache = ReflectionHelper.cache
                    // Resolved methods are stored in ReflectionHelper.cache under fixed integer
                    // keys, so each class and method lookup happens once and later iterations
                    // reuse it.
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
                        decodeBytes(nameByte, nameByte, nameByte.toInt(), tmpArr2)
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
                        decodeBytes(firstByte, secondByte, secondByte.toInt(), tmpArr3)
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
                    // Only the low 16 bits of each decoded long survive the toInt().toChar()
                    // conversion.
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
                        decodeBytes(firstByte, secondByte, secondByte.toInt(), tmpArr4)
                        stepMethod = stepClass.getMethod(tmpArr4[0] as String, Any::class.java, Any::class.java)
                        cache.put(1597948195, stepMethod)
                    }
                    (stepMethod as Method).invoke(null, state, state)
                }
            } catch (t: Throwable) {
                // Method.invoke wraps any exception thrown inside the target in
                // InvocationTargetException. Rethrowing the cause lets callers see the original
                // exception, and the object itself is rethrown when there is no cause.
                throw t.cause ?: t
            }
            // The result goes back through arr[0] because the function itself returns Unit.
            arr[0] = String(listOut)
        }
    }
}
