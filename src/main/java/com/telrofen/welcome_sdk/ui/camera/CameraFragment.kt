package com.telrofen.welcome_sdk.ui.camera

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract

/**
 * Base of the camera fragments (the video selfie recording): asks for the camera permission, finds the
 * [CameraPreview] in its layout and opens the active camera on it once the presenter made the camera source, and
 * tracks where the preview lies on screen. Like BaseActivity, a fragment builds itself in [safeOnCreate] and lets go
 * in [safeOnDestroy], both only while the SDK is started.
 */
abstract class CameraFragment : Fragment(), PermissionsMandatoryContract.View {

    var mPreview: CameraPreview? = null
    lateinit var mCameraPresenter: CameraPresenter
    var mActiveCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT
    var mSaveInstanceStateCalled = false
    var pendingShowPermissionsMandatoryDialog = false

    /** Where the preview lies in its parent, from its last layout. */
    var layoutWidth = 0
    var previewOffsetX = 0f
    var previewOffsetY = 0f

    val screenWidth: Int
        get() = resources.displayMetrics.widthPixels

    private val handler = Handler(Looper.getMainLooper())
    private var audioPermissionCallbacks: Pair<() -> Unit, () -> Unit>? = null
    private var created = false

    abstract val cameraType: CameraPreviewType
    abstract val defaultCameraId: Int
    abstract val videoRecordingFileName: String

    abstract fun shouldRecordScreen(): Boolean

    abstract fun onDetectionResult(state: FaceProcessingUtils.FaceProcessingState?)

    /** Called once the camera permission is held and the screen is laid out. */
    abstract fun onReadyToCreateCamera()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            IncodeWelcome.getInstance()
        } catch (e: IllegalStateException) {
            requireActivity().finish()
            return
        }
        created = true
        safeOnCreate(savedInstanceState)
    }

    open fun safeOnCreate(savedInstanceState: Bundle?) {
    }

    fun safeOnCreate(savedInstanceState: Bundle?, presenter: CameraPresenter) {
        mCameraPresenter = presenter
    }

    override fun onDestroy() {
        if (created) {
            safeOnDestroy()
        }
        super.onDestroy()
    }

    open fun safeOnDestroy() {
        handler.removeCallbacksAndMessages(null)
    }

    /** Keeps the screen on while the camera shows. */
    fun setupViews() {
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /** Finds the layout's camera preview and follows its layout. */
    fun initializeView() {
        mPreview = findPreview(requireView())
        mPreview?.addOnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            onPreviewLayoutChanged(left, top, right, bottom)
        }
    }

    open fun onPreviewLayoutChanged(left: Int, top: Int, right: Int, bottom: Int) {
        layoutWidth = right - left
        previewOffsetX = left.toFloat()
        previewOffsetY = top.toFloat()
    }

    /** The preview's width as it shows, zoomed. */
    fun getNormalizedPreviewWidth(): Float = layoutWidth * (mPreview?.cameraScale ?: 1f)

    /** Opens the active camera on the preview once the presenter made the camera source. */
    open fun onCameraSourceCreated() {
        mPreview?.start(mActiveCameraId)
    }

    override fun onDestroyView() {
        mPreview?.stop()
        mPreview = null
        super.onDestroyView()
    }

    fun getCameraPermission(): String = Manifest.permission.CAMERA

    fun isCameraPermissionGranted(): Boolean = isGranted(getCameraPermission())

    fun hasRequiredPermissions(): Boolean = isCameraPermissionGranted()

    open fun checkCameraPermissions() {
        if (isCameraPermissionGranted()) {
            onCameraPermissionGranted()
        } else {
            requestPermissions(arrayOf(getCameraPermission()), CAMERA_PERMISSION_REQUEST)
        }
    }

    open fun onCameraPermissionGranted() {
        runWhenReady { onReadyToCreateCamera() }
    }

    fun onPermissionsNotGranted() {
        showCameraPermissionsMandatory()
    }

    /** Asks for the microphone; [onGranted] or [onDenied] runs with the answer. */
    fun requestAudioPermission(onGranted: () -> Unit, onDenied: () -> Unit) {
        if (isGranted(Manifest.permission.RECORD_AUDIO)) {
            onGranted()
        } else {
            audioPermissionCallbacks = onGranted to onDenied
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), AUDIO_PERMISSION_REQUEST)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == AUDIO_PERMISSION_REQUEST) {
            val callbacks = audioPermissionCallbacks ?: return
            audioPermissionCallbacks = null
            if (isGranted(Manifest.permission.RECORD_AUDIO)) callbacks.first() else callbacks.second()
        } else if (hasRequiredPermissions()) {
            onCameraPermissionGranted()
        } else {
            onPermissionsNotGranted()
        }
    }

    /** Tells the user the camera is needed; after the state was saved it waits for the next resume. */
    fun showCameraPermissionsMandatory() {
        if (mSaveInstanceStateCalled) {
            pendingShowPermissionsMandatoryDialog = true
            return
        }
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.onboard_sdk_camera_permissions_mandatory)
            .setPositiveButton(R.string.onboard_sdk_audio_permissions_open_settings) { _, _ -> onBtnOpenSettingsClicked() }
            .setCancelable(false)
            .show()
    }

    override fun onBtnOpenSettingsClicked() {
        startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
        )
    }

    /** Without screen recording the user leaves ([onExit]) or is asked again ([onRetry]). */
    fun showScreenRecordingPermissionDeniedDialog(onExit: () -> Unit, onRetry: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.onboard_sdk_screen_recording_permission_denied)
            .setPositiveButton(R.string.onboard_sdk_retry) { _, _ -> onRetry() }
            .setNegativeButton(R.string.onboard_sdk_exit_dialog_button_positive) { _, _ -> onExit() }
            .setCancelable(false)
            .show()
    }

    /** Hands the video selfie's result to the host and closes the screen. */
    fun publishResults(result: VideoSelfieResult) {
        IncodeWelcome.getInstance().videoSelfieBus.onNext(result)
        activity?.finish()
    }

    fun postRunnable(runnable: Runnable) {
        handler.post(runnable)
    }

    /** Runs [runnable] once the fragment's view is laid out. */
    fun runWhenReady(runnable: Runnable) {
        view?.doOnLayout { runnable.run() }
    }

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    private fun findPreview(view: View): CameraPreview? {
        if (view is CameraPreview) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findPreview(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    companion object {
        private const val CAMERA_PERMISSION_REQUEST = 1001
        private const val AUDIO_PERMISSION_REQUEST = 1002
    }
}
