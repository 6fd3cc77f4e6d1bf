package com.telrofen.welcome_sdk.ui.camera.video_selfie

import android.Manifest
import android.view.View
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.startSdkAsHostApp
import com.telrofen.welcome_sdk.ui.camera.CameraPreview
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording.VideoRecordingFragment
import com.telrofen.welcome_sdk.ui.screensUseRepositoryOn
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welcome.WelcomeServiceStandIn

/**
 * The video selfie screen hosts its recording screen: the fragment gets its presenter from its component and lays out
 * its views (the camera preview among them), then its view set-up stops at the hidden name of the vibrator service
 * (README "Hidden strings").
 */
@RunWith(RobolectricTestRunner::class)
class VideoSelfieActivityTest {
    private val server = WelcomeServiceStandIn("host-key")

    @After
    fun stop() = server.close()

    @Test
    fun theRecordingScreenOpensInTheVideoSelfieScreen() {
        startSdkAsHostApp(server.url, "host-key")
        screensUseRepositoryOn(server.url)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val controller = Robolectric.buildActivity(VideoSelfieActivity::class.java)

        val stop = runCatching { controller.setup() }.exceptionOrNull()

        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.fragmentContainer) as VideoRecordingFragment
        assertNotNull(fragment.presenter)
        assertNotNull(fragment.requireView().findViewById<CameraPreview>(R.id.cameraView))
        assertNotNull(fragment.requireView().findViewById<View>(R.id.faceFrame))
        assertTrue(stop is NullPointerException && stop.stackTrace.any { it.methodName == "onViewCreated" })
    }
}
