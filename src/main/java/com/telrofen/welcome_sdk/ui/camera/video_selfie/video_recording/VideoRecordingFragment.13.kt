package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.view.View
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.ScreenRecordingPermissionDeniedException
import com.telrofen.welcome_sdk.data.local.VideoSelfieLocalQuestion
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import rd.ExitCallbackAdapter

class VideoRecordingFragment : CameraFragment(), VideoRecordingContract.View,
        PermissionsMandatoryContract.View, VoiceConsentDialogListener {

    companion object {

        // Rolling counters that pick which of two equivalent branches runs.
        internal var sequenceA = 0
        internal var sequenceB = 0

        // Byte table and key used by decodeString.
        private var decodeTable: ByteArray? = null
        private var decodeKey = 0

        private fun initView(fragment: VideoRecordingFragment, view: View) {
            dispatch(arrayOf<Any?>(fragment, view), -1627081936, 1627081944, System.currentTimeMillis().toInt())
        }

        private fun setVisibility(view: View, visible: Boolean) {
            sequenceA = (sequenceB + 41) % 128
            if (view.visibility == View.GONE) {
                val step = sequenceB + 57
                sequenceA = step % 128
                if (step % 2 != 0) {
                    return
                }
            }
            view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }

        // Builds a string from decodeTable, one running sum per character.
        private fun decodeString(seed: Byte, lengthKey: Byte, offsetKey: Int, out: Array<Any?>) {
            val table = decodeTable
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
            throw thrown
        }
    }

    lateinit var presenter: VideoRecordingPresenter
    private var questions: ArrayList<VideoSelfieLocalQuestion> = arrayListOf()
    private var binding: OnboardSdkFragmentVideoRecordingBinding? = null
    private var isEnabled = true
    private var recognitionThreshold = 300
    private var hasConsent = false
    private lateinit var progressListener: VideoSelfieProgressListener

    interface VideoSelfieProgressListener {
        fun onStartVsProgressStep(step: VideoSelfieScanState)
        fun onFinishVsProgressStep(step: VideoSelfieScanState)
    }

    private fun setLabel(textRes: Int, backgroundRes: Int) {
        val step = sequenceB + 25
        sequenceA = step % 128
        if (step % 2 == 0) {
            val binding = dispatch(arrayOf<Any?>(this), -1834708392, 1834708397,
                    System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding
            binding.labelTextView.text = resources.getString(textRes)
            binding.labelContainer.setBackgroundResource(backgroundRes)
            throw ArithmeticException("/ by zero")
        } else {
            val binding = dispatch(arrayOf<Any?>(this), -1834708392, 1834708397,
                    System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding
            binding.labelTextView.text = resources.getString(textRes)
            binding.labelContainer.setBackgroundResource(backgroundRes)
        }
        sequenceA = (sequenceB + 65) % 128
    }

    private fun handleExitCallbacks(onConfirm: () -> Unit, onCancel: () -> Unit) {
        val entry = sequenceA + 23
        sequenceB = entry % 128
        val baseActivity = activity as BaseActivity
        baseActivity.handleExit(ExitCallbackAdapter(onConfirm, 0), ExitCallbackAdapter(onCancel, 1))
        if (entry % 2 != 0) {
            throw NullPointerException()
        }
        val exit = sequenceA + 41
        sequenceB = exit % 128
        if (exit % 2 != 0) {
            throw NullPointerException()
        }
    }

    private fun handleResult(result: VideoSelfieResult) {
        var isScreenRecordingDenied = false
        when (result.error) {
            is ScreenRecordingPermissionDeniedException -> isScreenRecordingDenied = true
        }

        if (!isScreenRecordingDenied) {
            var canShowResult = false
            if (isCameraPermissionGranted()) {
                if (isRecognitionThresholdMet()) {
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
                showResult(VideoSelfieResult(ResultCode.ERROR, permissionsDeniedError()))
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
        setBindingVisibility(binding, true)

        // Both panels are taken from the binding that the dispatcher returns, not from the parameter.
        val primaryArgs = arrayOf<Any?>(view, (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding).primaryPanel)
        dispatch(primaryArgs, 1361626411, -1361626401, System.currentTimeMillis().toInt())
        val secondaryArgs = arrayOf<Any?>(view, (dispatch(arrayOf<Any?>(this), -1834708392, 1834708397,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding).secondaryPanel)
        dispatch(secondaryArgs, 1361626411, -1361626401, System.currentTimeMillis().toInt())

        val exit = sequenceA + 91
        sequenceB = exit % 128
        if (exit % 2 != 0) {
            throw NullPointerException()
        }
    }
}
