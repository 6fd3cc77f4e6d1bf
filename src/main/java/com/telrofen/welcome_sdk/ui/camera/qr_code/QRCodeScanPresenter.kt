/*
 * Detects barcodes in each frame synchronously on the calling thread. On the first hit it sends
 * the raw text of the first detected code through the repository on an io thread and handles the
 * answer on the main thread. Returning true tells the screen to stop fetching frames, so each
 * scanning loop starts at most one send. A lack of connectivity keeps the screen open with a
 * message; any other error is logged and closes it.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code

import android.graphics.Bitmap
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Reads the QR code in the camera's frames and adds its text to the onboarding; the screen closes once it is sent, or
 * once the server refuses it.
 */
class QRCodeScanPresenter(
    private val repository: IncodeWelcomeRepository,
    private val barcodeDetector: BarcodeDetector,
    private val view: QRCodeScanContract.View
) : QRCodeScanContract.Presenter {

    private val disposables = CompositeDisposable()

    override fun processFrame(frame: Bitmap): Boolean {
        val codes = barcodeDetector.detect(Frame.Builder().setBitmap(frame).build())
        // No code means false, and the screen then asks for another frame.
        if (codes.size() == 0) {
            return false
        }
        // When a frame holds several codes, only the one at index 0 of the detector's array is
        // sent.
        disposables.add(
            repository.addQrCodeText(codes.valueAt(0).rawValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.closeScreen() }, { error ->
                    if (error.isNoConnectivityException()) {
                        // The screen stays open; its retry action resumes scanning.
                        view.showNoNetworkMessage()
                    } else {
                        timber.log.Timber.e(error)
                        view.closeScreen()
                    }
                })
        )
        return true
    }

    override fun onDestroy() {
        // Dispose, unlike clear, also disposes anything added afterwards straight away.
        disposables.dispose()
    }
}
