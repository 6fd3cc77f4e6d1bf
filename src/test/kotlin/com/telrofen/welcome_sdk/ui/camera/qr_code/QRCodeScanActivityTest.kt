package com.telrofen.welcome_sdk.ui.camera.qr_code

import android.Manifest
import android.hardware.Camera
import android.os.Looper
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.startSdkAsHostApp
import com.telrofen.welcome_sdk.ui.camera.CameraPreview
import com.telrofen.welcome_sdk.ui.screensUseRepositoryOn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welcome.WelcomeServiceStandIn

/** From the tips screen, the QR scanner reads the code the camera shows and adds its text to the onboarding; a refused code closes it. */
@RunWith(RobolectricTestRunner::class)
class QRCodeScanActivityTest {
    private val server = WelcomeServiceStandIn("host-key")

    @After
    fun stop() = server.close()

    @Test
    fun theCodeInTheCameraFrameIsAddedToTheSession() {
        startSdkAsHostApp(server.url, "host-key")
        val start = screensUseRepositoryOn(server.url).startOnboarding(null, null, emptyMap(), "customer-1", null).blockingFirst()

        assertTrue(scan("ticket-42").isFinishing)
        assertEquals("ticket-42", server.sessions.getValue(start.token!!).data.getValue("qr-code-text").getString("qrCodeText"))
    }

    @Test
    fun theScannerClosesWhenTheServerRefusesTheCode() {
        startSdkAsHostApp(server.url, "host-key")
        screensUseRepositoryOn(server.url) // no session: the server refuses to go on (the SDK asks to resume one first)

        assertTrue(scan("ticket-42").isFinishing)
    }

    /** From the tips screen, opens the scanner and shows its camera a frame with [text] as a QR code. */
    private fun scan(text: String): QRCodeScanActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val tips = Robolectric.buildActivity(QRCodeScanTipsActivity::class.java).setup().get()
        tips.requireViewById<View>(R.id.btnStart).performClick()
        val scanner = Robolectric.buildActivity(QRCodeScanActivity::class.java, shadowOf(tips).nextStartedActivity).setup().get()
        val camera = CameraPreview::class.java.getDeclaredField("camera").apply { isAccessible = true }
            .get(scanner.requireViewById<CameraPreview>(R.id.cameraPreview)) as Camera
        shadowOf(camera).invokePreviewCallback(qrFrame(camera.parameters.previewSize, text))
        repeat(100) {
            if (!scanner.isFinishing) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        return scanner
    }

    /** A camera frame (NV21) showing [text] as a QR code. */
    private fun qrFrame(size: Camera.Size, text: String): ByteArray {
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height)
        val frame = ByteArray(size.width * size.height * 3 / 2) { 128.toByte() }
        for (y in 0 until size.height) for (x in 0 until size.width) {
            frame[y * size.width + x] = if (x < size.height && code[x, y]) 16 else 235.toByte()
        }
        return frame
    }
}
