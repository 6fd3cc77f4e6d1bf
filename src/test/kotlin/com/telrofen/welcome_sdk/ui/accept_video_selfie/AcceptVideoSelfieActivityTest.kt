/*
 * Starts the SDK on the server and gives the screens a repository on it. A TestObserver subscribes
 * to acceptVideoSelfieBus before the activity is built, so the published result is recorded.
 * Clicking the apiInteractionContainer view is the acceptance. Idling the main looper then runs
 * the posted work before the result and the finishing are checked.
 */
package com.telrofen.welcome_sdk.ui.accept_video_selfie

import android.os.Looper
import android.view.View
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.startSdkAsHostApp
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.results.ResultCode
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

/** The video selfie acceptance screen publishes the user's answer on the SDK's bus and closes. */
@RunWith(RobolectricTestRunner::class)
class AcceptVideoSelfieActivityTest {
    private val server = WelcomeServiceStandIn("host-key")

    @After
    fun stop() = server.close()

    @Test
    fun acceptingPublishesSuccessAndCloses() {
        startSdkAsHostApp(server.url, "host-key")
        screensUseRepositoryOn(server.url)
        val results = IncodeWelcome.getInstance().acceptVideoSelfieBus.test()

        val activity = Robolectric.buildActivity(AcceptVideoSelfieActivity::class.java).setup().get()
        activity.requireViewById<View>(R.id.apiInteractionContainer).performClick()
        // Without this idle, work posted to the main looper by the click would not have run yet.
        shadowOf(Looper.getMainLooper()).idle()

        // single() also fails if the click published more than one result.
        assertEquals(ResultCode.SUCCESS, results.values().single().resultCode)
        assertTrue(activity.isFinishing)
    }
}
