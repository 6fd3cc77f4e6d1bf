/*
 * Drives VideoRecordingPresenter directly rather than through its screen: the SDK is started, a
 * session is opened on the local server, a selfie face detector is built from the bundled model,
 * and the View is a java.lang.reflect.Proxy that logs each call's name and arguments. The test
 * sets the presenter up, confirms the preview is ready, feeds one frame without a face and one
 * with, and then compares the logged UI calls in order. The second frame's call is expected to
 * throw, so its exception is kept and checked instead of failing the test.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.telrofen.recogkitandroid.IdCaptureKitAndroid
import com.telrofen.recogkitandroid.SelfieFaceDetectorKit
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.RecogManager
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector
import com.telrofen.welcome_sdk.commons.utils.FileUtils
import com.telrofen.welcome_sdk.data.local.VideoSelfieLocalQuestion
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.startSdkAsHostApp
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter
import com.telrofen.welcome_sdk.ui.screensUseRepositoryOn
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welcome.WelcomeServiceStandIn
import java.lang.reflect.Proxy

/**
 * The video selfie starts with the user's face: the selfie frame shows until one face lies in it, then the face goes
 * to the session, where the repository's secured upload stops at SecurityUtils (README "Hidden strings").
 */
@RunWith(RobolectricTestRunner::class)
class VideoRecordingPresenterTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, which stop
     * closes afterwards.
     */
    private val server = WelcomeServiceStandIn("host-key")

    @After
    fun stop() = server.close()

    /** A 320x480 frame: a wall, with a face-sized skin-coloured ellipse in the middle when [withFace]. */
    private fun frame(withFace: Boolean): Bitmap {
        // Index i maps to x = i % 320 and y = i / 320; dx and dy scale the distance from (160,
        // 200) by half-widths 60 and 80, so the ellipse spans x 100..220 and y 120..280. For
        // example, pixel (160, 280) gives dx 0 and dy 1, which lies on the edge and is still
        // skin-coloured.
        val pixels = IntArray(320 * 480) { i ->
            val dx = (i % 320 - 160) / 60f
            val dy = (i / 320 - 200) / 80f
            if (withFace && dx * dx + dy * dy <= 1f) Color.rgb(224, 172, 138) else Color.rgb(90, 110, 140)
        }
        // A stride of 320 copies the array into the bitmap one row at a time.
        return Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, 320, 0, 0, 320, 480) }
    }

    @Test
    fun theFaceStepWaitsForOneFaceInTheFrame() {
        startSdkAsHostApp(server.url, "host-key")
        val repository = screensUseRepositoryOn(server.url)
        repository.startOnboarding(null, null, emptyMap(), "customer-1", null).blockingFirst()
        val app = RuntimeEnvironment.getApplication()
        // SelfieFaceDetectorKit takes a file path, so the raw model resource is fetched as a file
        // under filesDir first.
        val model = FileUtils.getModelFile(app, app.filesDir, "selfie_fd", R.raw.selfie_facedetector_bf_3x3_angles, false)
        val manager = RecogManager().apply { selfieFaceDetectorKit = SelfieFaceDetectorKit(model.path) }
        val calls = mutableListOf<String>()
        // Every call on this camera view answers null; it only has to exist because the view proxy
        // hands it out.
        val cameraView = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CameraPresenter.CameraView::class.java)) { _, _, _ -> null }
        // getCameraView returns the camera view proxy and is not logged. Every other call is
        // logged as its name plus its arguments, comma-joined in parentheses, so
        // setSelfieUIState(NEUTRAL, 0) becomes "setSelfieUIState(NEUTRAL,0)". Calls returning a
        // primitive boolean get false, because a null there would fail on unboxing.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(VideoRecordingContract.View::class.java)) { _, method, args ->
            if (method.name == "getCameraView") return@newProxyInstance cameraView
            calls.add(method.name + (args?.joinToString(",", "(", ")") ?: ""))
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as VideoRecordingContract.View
        // The generated factory builds the presenter from explicit arguments, with no injection
        // graph.
        val presenter = VideoRecordingPresenter_Factory.newInstance(
            repository, Observable.just(IdCaptureKitAndroid()), IncodeSelfieFaceDetector(manager), view, manager
        )
        presenter.onCreate(
            true, true, VideoSelfie.SelfieMode.SELFIE_MATCH, false, true, true, false, false, false, false, false, 3,
            arrayListOf(VideoSelfieLocalQuestion("Your name?", "Ana")), false, false, "I agree", false, 300
        )

        // The order matters: the steps are prepared first, then the preview-ready confirmation is
        // sent, and only then do frames arrive.
        presenter.prepareVideoSelfieSteps()
        presenter.onMessageConfirmed(VideoSelfieViewModelLegacy.ACTION_PREVIEW_READY)
        presenter.onPreviewFrame(frame(false))
        // runCatching keeps the second frame's throw, so the later assertion can check its type.
        val upload = runCatching { presenter.onPreviewFrame(frame(true)) }.exceptionOrNull()
        // Idling runs work posted to the main looper, so any UI calls queued there are logged
        // before the comparison.
        shadowOf(Looper.getMainLooper()).idle()

        // The whole log must match in order. The getPositionConstraint calls are dropped first
        // because their number is not asserted.
        assertEquals(
            listOf(
                "startVideoSelfieProgressStep(SCANNING_FACE)", "setSelfieUIVisible(true,null)",
                "setSelfieUIState(NEUTRAL,0)", "setSelfieUIState(ERROR,1)", "setSelfieUIState(SUCCESS,1)"
            ),
            calls.filter { !it.startsWith("getPositionConstraint") }
        )
        // This fails if the second frame's call returned normally or threw anything other than
        // ExceptionInInitializerError.
        assertTrue(upload is ExceptionInInitializerError)
    }
}
