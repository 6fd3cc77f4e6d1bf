package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import actions.FragmentAction
import async.Task
import callbacks.PresenterCallback
import content.ContextResources
import disposal.DisposableGroup
import drawables.ResourceDrawables
import executors.TaskSchedulers
import mainthread.MainThreadScheduler
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import com.telrofen.welcome_sdk.commons.ui.OverlayWithHoleImageView
import com.telrofen.welcome_sdk.commons.utils.CameraPreviewUtils
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.CameraPreview
import com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationFeedback
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialog
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import com.telrofen.welcome_sdk.views.IncodeButton
import resourceids.Colors
import resourceids.Dimens
import resourceids.Drawables
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

class VideoRecordingFragment : CameraFragment(), VoiceConsentDialogListener,
    VideoRecordingContract.View, PermissionsMandatoryContract.View {

    private var progressListener: VideoSelfieProgressListener? = null
    lateinit var presenter: VideoRecordingPresenter
    @JvmField
    internal var facePositionConstraint: FacePositionConstraint? = null
    private var viewBinding: OnboardSdkFragmentVideoRecordingBinding? = null
    private var voiceConsentDialog: VoiceConsentDialog? = null
    private var isInitialState = true
    private var isInitialCheck = true
    private val disposables = DisposableGroup(0)

    private fun setTapToAnswerStrokeColor(colorRes: Int) {
        val next = flowState + 1
        flowCounter = next % 128
        if (next % 2 != 0) {
            setTapToAnswerStroke(
                resources.getDimension(Dimens.onboard_sdk_video_selfie_tap_to_answer_layout_stroke).toInt(),
                ContextResources.getColor(context, colorRes)
            )
            val unused = 64 / 0
        } else {
            setTapToAnswerStroke(
                resources.getDimension(Dimens.onboard_sdk_video_selfie_tap_to_answer_layout_stroke).toInt(),
                ContextResources.getColor(context, colorRes)
            )
        }
        val after = flowState + 37
        flowCounter = after % 128
        if (after % 2 != 0) {
            throw NullPointerException()
        }
    }

    private fun setTapToAnswerStroke(width: Int, color: Int) {
        flowCounter = (flowState + 57) % 128
        val drawable: Drawable? = ResourceDrawables.getDrawable(resources, Drawables.onboard_sdk_bg_tap_to_answer_layout, null)
        val background = drawable as GradientDrawable
        background.setStroke(width, color)
        (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding).tapToAnswerLayout.background = background
        flowCounter = (flowState + 105) % 128
    }

    private fun styleActionButton(textRes: Int, backgroundRes: Int, textColorRes: Int, iconRes: Int) {
        flowCounter = (flowState + 123) % 128
        val button: IncodeButton = (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding).actionButton
        button.text = button.resources.getString(textRes)
        button.setBackgroundResource(backgroundRes)
        button.setTextColor(ContextResources.getColorStateList(requireContext(), textColorRes))
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
        val next = flowCounter + 111
        flowState = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }

    private fun dispatchToggle(enabled: Boolean) {
        dispatch(arrayOf<Any?>(this, enabled), -662967166, 662967169, System.identityHashCode(this))
    }

    private fun binding(): OnboardSdkFragmentVideoRecordingBinding {
        return dispatch(arrayOf<Any?>(this), -1834708392, 1834708397,
            System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding
    }

    companion object {
        private var charTable: CharArray? = null
        private var charKey: Long = 0

        // Call counters whose parity selects between branches
        @JvmField
        internal var flowCounter = 0
        @JvmField
        internal var flowState = 0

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
            dispatch(arrayOf<Any?>(function, value), 798048277, -798048270, System.currentTimeMillis().toInt())
        }

        @JvmStatic
        private fun dispatchViewPair(view: View?, otherView: View?) {
            dispatch(arrayOf<Any?>(view, otherView), 1361626411, -1361626401, System.currentTimeMillis().toInt())
        }

        @JvmStatic
        private fun dispatchFragment(fragment: VideoRecordingFragment?) {
            dispatch(arrayOf<Any?>(fragment), -1808600540, 1808600549, System.currentTimeMillis().toInt())
        }

        @JvmStatic
        private fun feedbackColor(feedback: ValidationFeedback?): Int {
            flowState = (flowCounter + 89) % 128
            if (feedback == ValidationFeedback.SUCCESS) {
                return Colors.onboard_sdk_state_success
            }
            val white = Colors.onboard_sdk_white
            val next = flowCounter + 9
            flowState = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return white
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        private fun invokeFunctionFromArgs(args: Array<Any?>): Any? {
            val function = args[0] as (Any?) -> Any?
            val value = args[1]
            val next = flowState + 59
            flowCounter = next % 128
            if (next % 2 != 0) {
                function.invoke(value)
                throw NullPointerException()
            }
            function.invoke(value)
            val after = flowState + 45
            flowCounter = after % 128
            if (after % 2 != 0) {
                val unused = 3 / 0
            }
            return null
        }

        @JvmStatic
        private fun onAudioRationaleButtonClick(fragment: VideoRecordingFragment, view: View?) {
            fragment.requestAudioPermission(
                { fragment.onAudioPermissionGranted() },
                { fragment.onAudioPermissionDenied() }
            )
            flowState = (flowCounter + 85) % 128
        }

        @JvmStatic
        private fun relayInvoke(function: (Any?) -> Any?, value: Any?) {
            dispatch(arrayOf<Any?>(function, value), 835772214, -835772203, System.currentTimeMillis().toInt())
        }

        // Closes the tap-to-answer window after ten seconds on the main thread
        @JvmStatic
        private fun startTimeoutFromArgs(args: Array<Any?>): Any? {
            val fragment = args[0] as VideoRecordingFragment
            flowState = (flowCounter + 15) % 128
            fragment.disposables.add(Task.timer(10L, TimeUnit.SECONDS, TaskSchedulers.BACKGROUND)
                .observeOn(MainThreadScheduler.get()).onComplete(FragmentAction(19, fragment)).subscribe())
            val next = flowCounter + 125
            flowState = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return null
        }

        @JvmStatic
        private fun showPreviewImage(
            binding: OnboardSdkFragmentVideoRecordingBinding,
            fragment: VideoRecordingFragment, runnable: Runnable?
        ) {
            flowCounter = (flowState + 47) % 128
            binding.previewImage.visibility = View.VISIBLE
            val mPreview: CameraPreview? = fragment.mPreview
            if (mPreview != null) {
                flowState = (flowCounter + 101) % 128
                val previewImage: ImageView = (dispatch(arrayOf<Any?>(fragment),
                    -1834708392, 1834708397, System.identityHashCode(fragment)) as OnboardSdkFragmentVideoRecordingBinding).previewImage
                val presenter = fragment.presenter
                CameraPreviewUtils.bindPreview(previewImage, mPreview,
                    PresenterCallback(9, presenter))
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
            if (next % 2 == 0) {
                function.invoke(value)
                throw NullPointerException()
            }
            function.invoke(value)
            flowCounter = (flowState + 15) % 128
        }

        @JvmStatic
        private fun hideOverlay(
            view: OverlayWithHoleImageView, runnable: Runnable?,
            fragment: VideoRecordingFragment
        ) {
            flowState = (flowCounter + 11) % 128
            view.visibility = View.INVISIBLE
            view.clearHole()
            if (runnable != null) {
                flowCounter = (flowState + 71) % 128
                runnable.run()
            } else {
                flowState = (flowCounter + 125) % 128
            }
            fragment.facePositionConstraint = null
        }

        @JvmStatic
        private fun dispatchFragmentRunnable(fragment: VideoRecordingFragment?, runnable: Runnable?) {
            dispatch(arrayOf<Any?>(fragment, runnable), -1742709463, 1742709476, System.currentTimeMillis().toInt())
        }
    }
}
