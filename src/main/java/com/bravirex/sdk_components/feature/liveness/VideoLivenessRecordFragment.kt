/*
 * Drives a VideoCameraFragment recording through its state flow. The button acts on the current
 * state: Ready starts a recording to a fixed file name behind the disk space check, Recording
 * stops it, and other states ignore taps. A collector, active only while the view is started,
 * mirrors the state on the button. It stops on Timeout and, on Recorded, resets to Ready and opens
 * the preview with the file path. Denied permissions lead to an error screen for the camera or the
 * microphone.
 */
package com.bravirex.sdk_components.feature.liveness

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.camera.core.CameraSelector
import androidx.camera.view.PreviewView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.featue_common.ui.camera.VideoCameraFragment
import com.bravirex.sdk_components.featue_common.ui.camera.VideoCameraFragment.RecordingState
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import errors.createErrorScreenData
import kotlinx.coroutines.launch
import screens.FragmentScreen
import utils.setDebouncedClickListener as clickWithDebounce

/**
 * Films the liveness video with the front camera and the microphone: its button starts the
 * recording and stops it, the time limit stops it too, and the video then goes to its preview.
 */
internal class VideoLivenessRecordFragment :
    VideoCameraFragment(R.layout.metamap_fragment_liveness_record) {

    override val screenName = "LivenessRecord"

    /**
     * Front camera. The same value decides the boolean that is passed to the preview.
     */
    override var lensFacing = CameraSelector.LENS_FACING_FRONT

    /**
     * Sound is recorded too, which is why a denied microphone has its own error text.
     */
    override val isAudioEnabled = true

    /**
     * Looked up from the view on every read, so reading it before the view exists or after it is
     * gone throws.
     */
    override val previewView: PreviewView
        get() = requireView().requireViewById(R.id.previewView)

    private val recordButton: Button
        get() = requireView().requireViewById(R.id.btnRecord)

    /**
     * 10_000 ms, or ten seconds, per recording.
     */
    override fun getTimeLimit() = TIME_LIMIT_MILLIS

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recordButton.clickWithDebounce {
            when (state.value) {
                // The start runs only through handleFullDiskSpaceOrElse, with the fixed file name.
                RecordingState.Ready -> handleFullDiskSpaceOrElse { startRecording(VIDEO_FILE_NAME) }
                RecordingState.Recording -> stopRecording()
                else -> Unit
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and resumes with the flow's
            // current value when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                state.collect { state ->
                    recordButton.isEnabled = state == RecordingState.Ready || state == RecordingState.Recording
                    recordButton.setText(
                        if (state == RecordingState.Recording) R.string.metamap_label_stop
                        else R.string.metamap_lable_start_recording
                    )
                    when (state) {
                        // Time limit reached: the recording stops the same way as when the button
                        // is tapped.
                        RecordingState.Timeout -> stopRecording()
                        is RecordingState.Recorded -> {
                            // Ready again, so that coming back from the preview does not open it again.
                            markReady()
                            // The !! on the output path throws if the Uri has no path. The boolean
                            // is true when the front lens is in use.
                            navigation.navigateTo(
                                VideoLivenessPreviewFragment.newInstance(
                                    state.event.outputResults.outputUri.path!!,
                                    lensFacing == CameraSelector.LENS_FACING_FRONT
                                )
                            )
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * If the camera and microphone are denied together, the camera text wins. Only a list without
     * CAMERA shows the microphone text.
     */
    override fun onPermissionDenied(vararg permissions: String) =
        showPermissionError(Manifest.permission.CAMERA in permissions)

    /**
     * Any permanently denied permission other than the camera gets the microphone text.
     */
    override fun onPermissionPermanentlyDenied(permission: String) =
        showPermissionError(permission == Manifest.permission.CAMERA)

    /**
     * The camera's or the microphone's error; its button comes back here, which asks again.
     */
    private fun showPermissionError(camera: Boolean) {
        navigation.navigateTo(
            BaseErrorFragment.newInstance(
                createErrorScreenData(
                    R.drawable.metamap_ic_camera_access_denied,
                    getString(
                        if (camera) R.string.metamap_title_camera_permission_denied
                        else R.string.metamap_title_microphone_permission_denied
                    ),
                    getString(
                        if (camera) R.string.metamap_subtitle_camera_permission_denied
                        else R.string.metamap_subtitle_microphone_permission_denied
                    ),
                    getString(R.string.metamap_label_try_again)
                )
            )
        )
    }

    companion object {
        const val TIME_LIMIT_MILLIS = 10_000L
        private const val VIDEO_FILE_NAME = "liveness_video"

        fun newInstance() = FragmentScreen(R.id.toLivenessRecord)
    }
}
