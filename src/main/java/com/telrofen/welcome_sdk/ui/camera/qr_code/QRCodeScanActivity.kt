/*
 * Scans QR codes through the back camera, one preview frame at a time. On create it builds the
 * presenter with a barcode detector. It then either starts the camera straight away or asks for
 * camera permission, closing the screen if permission is refused. Each frame goes to the
 * presenter, and the next frame is requested only when no code was found, so a hit ends the loop.
 * The no-network retry restarts that loop, and teardown disposes the presenter's work before
 * stopping the camera.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.modules.LocalModule
import com.telrofen.welcome_sdk.commons.modules.LocalModule_CreateBarcodeDetectorFactory
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.camera.CameraPreview

/**
 * The QR scanner: the back camera's preview, whose frames are handed to the presenter one at a time until it finds
 * a QR code.
 */
class QRCodeScanActivity : BaseActivity(), QRCodeScanContract.View {

    lateinit var presenter: QRCodeScanPresenter
    /**
     * Assigned in safeOnCreate before the camera or the retry can use it.
     */
    private lateinit var preview: CameraPreview

    override val screenName: ScreenName
        get() = ScreenName.QR_SCAN

    override val module: Modules
        get() = Modules.QR_SCAN

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        setContentView(R.layout.onboard_sdk_activity_qr_scan)
        preview = requireViewById(R.id.cameraPreview)
        presenter = QRCodeScanPresenter_Factory.newInstance(
            repo,
            LocalModule_CreateBarcodeDetectorFactory.createBarcodeDetector(LocalModule(), application),
            QRCodeScanPresenterModule_ProvideQRCodeScanViewFactory.provideQRCodeScanView(QRCodeScanPresenterModule(this))
        )
        // Once a code has been found the loop has stopped, so after a network failure retrying
        // scans fresh frames rather than resending the old text.
        setNoNetworkSnackbarRetryAction { scanNextFrame() }
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScanning()
        } else {
            // Scanning waits for onRequestPermissionsResult.
            requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grant array, as for an interrupted request, gives null here and closes the
        // screen; the request code is not checked.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) startScanning() else finish()
    }

    override fun safeOnDestroy() {
        presenter.onDestroy()
        preview.stop()
        super.safeOnDestroy()
    }

    private fun startScanning() {
        preview.start(Camera.CameraInfo.CAMERA_FACING_BACK)
        scanNextFrame()
    }

    private fun scanNextFrame() {
        // The callback re-enters this method for each frame without a code, and a frame with a
        // code ends the chain.
        preview.getSinglePreviewFrame { frame -> if (!presenter.processFrame(frame)) scanNextFrame() }
    }

    companion object {
        private const val CAMERA_PERMISSION_REQUEST = 1001
    }
}
