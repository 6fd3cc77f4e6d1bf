package com.telrofen.welcome_sdk.ui.camera.id_validation

import android.content.Intent
import android.os.Looper
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.VideoRecordingEvent
import com.telrofen.welcome_sdk.commons.VideoRecordingStatus
import com.telrofen.welcome_sdk.modules.ScreenRecordModule
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.startSdkAsHostApp
import com.telrofen.welcome_sdk.ui.screensUseRepositoryOn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welcome.WelcomeServiceStandIn

/** The ID process screen has the server process the session's ID and publishes the result on the ID process bus. */
@RunWith(RobolectricTestRunner::class)
class ProcessIdActivityTest {
    private val server = WelcomeServiceStandIn("host-key")

    @After
    fun stop() = server.close()

    @Test
    fun processesTheIdOnceItsRecordingsUploadAndPublishes() {
        startSdkAsHostApp(server.url, "host-key")
        val repository = screensUseRepositoryOn(server.url)
        repository.startOnboarding(null, null, emptyMap(), "customer-1", null).blockingFirst()
        val results = IncodeWelcome.getInstance().idProcessBus.test()
        VideoRecordingStatus.post(VideoRecordingEvent.VideoRecordingUploadStarted(ScreenRecordModule.FRONT_ID))
        VideoRecordingStatus.post(VideoRecordingEvent.VideoRecordingUploadStarted(ScreenRecordModule.BACK_ID))

        val activity = Robolectric.buildActivity(ProcessIdActivity::class.java, Intent()).setup().get()
        repeat(100) {
            if (results.values().isEmpty()) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        assertEquals(ResultCode.SUCCESS, results.values().single().resultCode)
        assertTrue(server.received.any { it.path == "omni/process/id" })
        assertTrue(activity.isFinishing)
    }
}
