package com.bravirex.sdk_components.featue_common.ui.camera

import android.Manifest
import android.os.Build
import android.os.StatFs
import android.os.storage.StorageManager

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.annotation.LayoutRes
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.core.util.Consumer
import androidx.lifecycle.lifecycleScope

import camera.CameraPermissionHandler
import camera.getCameraSelector
import camera.getPreviewResolution
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.core.utils.AppFileManager
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import errors.createErrorScreenData as createErrorScreenModel
import logging.SdkLogger
import permission.isAudioPermissionGranted
import permission.isCameraPermissionGranted

import java.io.File
import java.io.IOException

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A base Fragment for handling video recording using CameraX.
 *
 * This abstract class provides a base set of functionalities that make it easier to implement video recording features
 * in its children. Children fragments provide the preview view, the lens facing, the audio setting and the time limit.
 */
abstract class VideoCameraFragment(@LayoutRes contentLayoutId: Int) :
    BaseVerificationFragment(contentLayoutId),
    CameraPermissionHandler {

    /**
     * Camera provider to provide the ProcessCameraProvider instance.
     */
    var cameraProvider: ProcessCameraProvider? = null

    /**
     * Listener for the recording event.
     */
    private val recordingEventListener = Consumer<VideoRecordEvent> { handleRecordingEvent(it) }

    /**
     * Timer job to handle time limit for recording.
     */
    private var timerJob: Job? = null

    /**
     * The instance of VideoCapture.
     */
    private lateinit var videoCapture: VideoCapture<Recorder>

    /**
     * The current recording instance.
     */
    private var activeRecording: Recording? = null

    /**
     * The last event from the recording.
     */
    private var lastEvent: VideoRecordEvent? = null

    /**
     * The pending job awaited before the camera is reopened on resume.
     */
    private var pendingJob: Deferred<Unit>? = null

    /**
     * Main executor for CameraX.
     */
    private val mainExecutor by lazy { ContextCompat.getMainExecutor(requireContext()) }

    /**
     * The mutable state of the recording.
     */
    private val mutableState = MutableStateFlow<RecordingState>(RecordingState.Idle)

    /**
     * The public state of the recording.
     */
    protected val state: StateFlow<RecordingState> = mutableState

    /**
     * The order of quality
     */
    private val qualityOrder: List<Quality> =
        listOf(Quality.SD, Quality.HD, Quality.FHD, Quality.UHD)

    /**
     * The quality preference of the camera.
     */
    protected open val qualityPreference = VideoQualityPreference.LOW_TO_HIGH

    /**
     * The lens facing of the camera to use.
     */
    protected abstract var lensFacing: Int

    /**
     * Whether to enable audio recording.
     */
    protected abstract val isAudioEnabled: Boolean

    /**
     * The preview view to be used for displaying the camera preview.
     */
    protected abstract val previewView: PreviewView

    /**
     * The time limit for recording.
     */
    protected abstract fun getTimeLimit(): Long

    /**
     * The permission launcher for requesting permissions.
     */
    private val permissionLauncher =
        registerForActivityResult(RequestMultiplePermissions()) {
            handlePermissionResult(it)
        }

    /****
     * Handles the result of a permission request.
     *
     * @param permissions A Map containing the permissions that were requested, along with a boolean
     * value indicating whether each permission was granted.
     */
    private fun handlePermissionResult(permissions: Map<String, Boolean>) {
        // An empty result map also takes the granted branch, which reads the current grants from
        // the context instead of the map.
        val deniedPermissions = permissions.filterValues { !it }.keys.toList()
        if (deniedPermissions.isEmpty()) {
            if (!requireContext().isCameraPermissionGranted()
                || (isAudioEnabled && !requireContext().isAudioPermissionGranted())
            ) {
                return
            }
            bindCaptureUsecase()
        } else {
            deniedPermissions.forEach { permission ->
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                    // This returns at the first permanently denied permission. onPermissionDenied
                    // is then skipped, and only that one permission is reported even when several
                    // were denied.
                    onPermissionPermanentlyDenied(permission)
                    return
                }
            }
            // This is reached only when every denied permission can still show a rationale.
            onPermissionDenied(*deniedPermissions.toTypedArray())
        }
    }

    /**
     * Initializes and starts a new recording session with a specified file name.
     *
     * @param fileName The name of the file to be saved.
     */
    fun startRecording(fileName: String) {
        // A new recording starts only when none has begun yet or the last tracked event is a
        // Finalize. A call made while a recording is still in progress is ignored without any
        // signal.
        if (lastEvent == null || lastEvent is VideoRecordEvent.Finalize) {
            recordToFile(fileName)
        }
    }

    /**
     * Stops the current recording.
     */
    protected fun stopRecording() {
        activeRecording?.let {
            // Stopping only acts between start and Finalize. Clearing activeRecording makes a
            // second call do nothing.
            if (lastEvent != null && lastEvent !is VideoRecordEvent.Finalize) {
                it.stop()
                activeRecording = null
            }
        }
    }

    /**
     * Checks if camera and audio permissions are granted and opens the camera;
     * Requests permissions if not already granted.
     */
    override fun checkPermissionAndOpenCamera() {
        val context = requireContext()
        // Only missing permissions are requested. Audio is asked for only when the subclass
        // enables it.
        val permissions = listOfNotNull(
            if (!context.isCameraPermissionGranted()) Manifest.permission.CAMERA else null,
            if (isAudioEnabled && !context.isAudioPermissionGranted()) Manifest.permission.RECORD_AUDIO else null
        )
        if (permissions.isEmpty()) {
            bindCaptureUsecase()
        } else {
            // The result arrives in handlePermissionResult, which binds the camera or reports the
            // denial.
            permissionLauncher.launch(permissions.toTypedArray())
        }
    }

    /**
     * Called when the user denies camera or audio permissions.
     *
     * @param permissions The permissions that are denied.
     */
    abstract fun onPermissionDenied(vararg permissions: String)

    /**
     * Called when the user permanently denies camera or audio permissions.
     *
     * @param permission The permission that is permanently denied.
     */
    abstract fun onPermissionPermanentlyDenied(permission: String)

    /**
     * Marks the state as Ready.
     */
    protected fun markReady() {
        // This lets a subclass return to Ready after Recorded or Timeout without rebinding the
        // camera.
        mutableState.value = RecordingState.Ready
    }

    /**
     * Switches between front and back camera.
     */
    protected fun switchCamera() {
        val newLensFacing =
            if (lensFacing == CameraSelector.LENS_FACING_FRONT) CameraSelector.LENS_FACING_BACK
            else CameraSelector.LENS_FACING_FRONT
        // lensFacing must change before rebinding, because bindCaptureUsecase reads it to pick the
        // camera.
        lensFacing = newLensFacing
        // Idle marks the old binding as unusable until the rebind sets Ready.
        mutableState.value = RecordingState.Idle
        checkPermissionAndOpenCamera()
    }

    /**
     * Called when the fragment is becoming visible to the user.
     */
    override fun onResume() {
        super.onResume()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // A pending job runs to completion before the camera is reopened. Clearing it means
            // later resumes do not wait on it again.
            pendingJob?.let {
                it.await()
                pendingJob = null
            }
            mutableState.value = RecordingState.Idle
            checkPermissionAndOpenCamera()
        }
    }

    /**
     * Called whenever the fragment is paused.
     * Unbinds the camera provider.
     */
    override fun onPause() {
        super.onPause()
        cameraProvider?.unbindAll()
        // The provider is dropped on pause. bindCaptureUsecase fetches an instance again on the
        // next open.
        cameraProvider = null
    }

    /**
     * Gets the list of allowed qualities for the camera.
     */
    private fun getQualityOrder() = if (qualityPreference == VideoQualityPreference.LOW_TO_HIGH) {
        qualityOrder
    } else {
        qualityOrder.reversed()
    }

    /**
     * Gets the default quality for the camera.
     */
    private fun getDefaultCameraQuality() = if (qualityPreference ==
        VideoQualityPreference.LOW_TO_HIGH
    ) {
        Quality.LOWEST
    } else {
        Quality.HIGHEST
    }

    /**
     * Binds the camera lifecycle for the previewView.
     */
    private fun bindCaptureUsecase() {
        viewLifecycleOwner.lifecycleScope.launch {
            // getInstance(...).get() blocks until the provider is ready, so it runs off the main
            // thread.
            cameraProvider = withContext(Dispatchers.IO) {
                ProcessCameraProvider.getInstance(requireContext()).get()
            }

            val cameraLensFacing = cameraProvider?.getCameraSelector(lensFacing)
            // Both null and -1 from getCameraSelector mean no camera matches lensFacing.
            // Unavailable is emitted, then the state is reset to Idle.
            if (cameraLensFacing == null || cameraLensFacing == -1) {
                mutableState.value = RecordingState.Unavailable
                cameraProvider?.unbindAll()
                mutableState.value = RecordingState.Idle
                return@launch
            }

            val cameraSelector = CameraSelector.Builder()
                .requireLensFacing(cameraLensFacing)
                .build()

            // This default is kept if probing throws or if no quality in the ordered list is
            // supported.
            var cameraQuality = getDefaultCameraQuality()

            try {
                cameraProvider?.unbindAll()
                // This first binding has no use cases. It exists only to read the camera info for
                // supported qualities, and it is bound to the activity rather than the parent
                // fragment.
                val camera = cameraProvider?.bindToLifecycle(
                    requireActivity(),
                    cameraSelector
                ) ?: throw IllegalStateException("Camera provider must not be null")

                val availableQualities =
                    QualitySelector.getSupportedQualities(camera.cameraInfo)

                // The first supported entry in preference order wins. For example, if the camera
                // supports the second and fourth entries of qualityOrder, LOW_TO_HIGH picks the
                // second and HIGH_TO_LOW picks the fourth.
                for (orderedQuality in getQualityOrder()) {
                    if (availableQualities.contains(orderedQuality)) {
                        cameraQuality = orderedQuality
                        break
                    }
                }

            } catch (e: Exception) {
                SdkLogger.error("Use case binding failed: ${e.message}")
                mutableState.value = RecordingState.Idle
                // On failure the whole open sequence runs again from the permission check.
                checkPermissionAndOpenCamera()
                return@launch
            }

            val quality = QualitySelector.from(cameraQuality)

            // The preview resolution is derived from the same quality that is given to the
            // recorder.
            val previewUseCase = Preview.Builder()
                .setTargetResolution(getPreviewResolution(cameraQuality))
                .build()
                .apply {
                    setSurfaceProvider(previewView.surfaceProvider)
                }

            val recorder = Recorder.Builder()
                .setQualitySelector(quality)
                .build()

            videoCapture = VideoCapture.withOutput(recorder)

            try {
                // Everything is unbound first so the probe binding from above does not stay
                // attached.
                cameraProvider?.unbindAll()

                // The use cases follow the screen's view, which the verification activity shows
                // itself (it has no parent fragment).
                cameraProvider?.bindToLifecycle(
                    viewLifecycleOwner,
                    cameraSelector,
                    videoCapture,
                    previewUseCase
                ) ?: throw IllegalStateException("Camera provider must not be null")

                // Ready is set only after the final binding succeeds. The failure paths return to
                // Idle.
                mutableState.value = RecordingState.Ready

            } catch (e: Exception) {
                SdkLogger.error("Use case binding failed: ${e.message}")
                mutableState.value = RecordingState.Idle
                checkPermissionAndOpenCamera()
            }
        }
    }

    /**
     * Handles the recording event.
     *
     * @param event The event from the recording.
     */
    private fun handleRecordingEvent(event: VideoRecordEvent) {
        // Events of this type never overwrite lastEvent, so the start and stop checks above see
        // the last event of any other type.
        if (event !is VideoRecordEvent.Status) {
            lastEvent = event
        }

        if (event is VideoRecordEvent.Finalize) { // Finalize event
            // A finalize event with error code 8 is not reported as a recorded video
            if (event.error != 8) {
                mutableState.value = RecordingState.Recorded(event)
            }
            // The timer is cancelled on every Finalize, including error code 8, so Timeout can no
            // longer be emitted for this recording.
            cancelTimer()
        }
    }

    /**
     * Initializes a recording session to a file.
     */
    private fun recordToFile(fileName: String) {
        // The .mp4 extension is appended here, so fileName should not carry one.
        val file = File("${AppFileManager.getStorageDirectory(requireContext())}/$fileName.mp4")
        val outputOptions = FileOutputOptions.Builder(file).build()

        // De-initialize previous recording instance
        activeRecording?.stop()

        val recording = videoCapture
            .output
            .prepareRecording(requireActivity(), outputOptions)

        if (isAudioEnabled) recording.withAudioEnabled()

        // Events are delivered on the main executor, so handleRecordingEvent updates state on the
        // main thread.
        activeRecording = recording.start(mainExecutor, recordingEventListener)
        // The timer is started together with the recording and is cancelled when the recording
        // finalizes.
        setUpTimer()
        mutableState.value = RecordingState.Recording
        SdkLogger.info("Recording started")
    }

    /**
     * Sets up the recording timer.
     */
    private fun setUpTimer() {
        timerJob = viewLifecycleOwner.lifecycleScope.launch {
            // delay takes milliseconds, so getTimeLimit must return milliseconds.
            delay(getTimeLimit())
            // Reaching the limit only emits Timeout. Stopping the recording is left to whoever
            // observes state.
            mutableState.value = RecordingState.Timeout
        }
    }

    /**
     * Cancels the recording timer.
     */
    private fun cancelTimer() {
        // Repeated calls are harmless because the job reference is cleared.
        timerJob?.cancel()
        timerJob = null
    }

    /**
     * Ensures that there is enough disk space before proceeding with an action.
     * If there is not enough disk space, an error fragment is shown.
     *
     * @param neededSpace The amount of disk space needed in bytes.
     * @param action The action to perform if there is enough disk space.
     */
    protected fun handleFullDiskSpaceOrElse(
        neededSpace: Long = 150L * 1024L * 1024L, // 150 MB
        action: () -> Unit
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The storage queries can be slow, so they run off the main thread.
            val enoughDiskSpace = withContext(Dispatchers.IO) {
                val context = requireContext()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val storageManager =
                        context.applicationContext.getSystemService<StorageManager>()!!
                    // Space is measured on the volume that holds cacheDir.
                    val uuid = storageManager.getUuidForPath(context.cacheDir)
                    // When allocatable space is short, allocateBytes asks the system to free
                    // cached data. An IOException means it could not, and the check fails. With
                    // the default, neededSpace is 150 × 1024 × 1024 = 157,286,400 bytes.
                    if (storageManager.getAllocatableBytes(uuid) < neededSpace) {
                        try {
                            storageManager.allocateBytes(uuid, neededSpace)
                            true
                        } catch (e: IOException) {
                            false
                        }
                    } else true
                } else {
                    // Before API 26, only the free bytes on the cache filesystem are compared and
                    // nothing is freed.
                    val stats = StatFs(context.cacheDir.path)
                    stats.availableBytes >= neededSpace
                }
            }
            if (enoughDiskSpace) {
                action()
            } else {
                // When space is short, the action is never run. An out-of-space error screen with
                // a retry label is shown instead.
                navigation.navigateTo(
                    BaseErrorFragment.newInstance(
                        createErrorScreenModel(
                            R.drawable.metamap_ic_disk_space,
                            getString(R.string.metamap_label_out_of_space_error_title),
                            getString(R.string.metamap_label_out_of_space_error_description),
                            getString(R.string.metamap_label_retry)
                        )
                    )
                )
            }
        }
    }

    companion object {}

    /**
     * The different camera quality preferences.
     *
     */
    enum class VideoQualityPreference {
        /**
         * The quality of least to the best.
         */
        LOW_TO_HIGH,

        /**
         * The quality of best to the least.
         */
        HIGH_TO_LOW
    }

    /**
     * Sealed class representing the overall state of camera recording.
     *
     * This class is used to represent the state of recording lifecycle.
     */
    sealed class RecordingState {

        /**
         * No camera with the requested lens facing is available.
         */
        object Unavailable : RecordingState()

        /**
         * Initial state or after reset, prior to setting up camera for recording.
         */
        object Idle : RecordingState()

        /**
         * The recording time limit has been reached.
         */
        object Timeout : RecordingState()

        /**
         * Camera is ready for recording.
         */
        object Ready : RecordingState()

        /**
         * Camera is recording.
         *
         * Active sub-state of an active recording session.
         */
        object Recording : RecordingState()

        /**
         * Camera has completed recording.
         *
         * Contains the [VideoRecordEvent.Finalize] event of the recorded video.
         */
        data class Recorded(val event: VideoRecordEvent.Finalize) : RecordingState()
    }
}
