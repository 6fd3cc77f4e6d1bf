/*
 * Opens IntroActivity through Robolectric with the SDK and a local server set up, and subscribes
 * to introBus and eventResultBus before the screen is built. It checks the screen's starting state
 * and the event it sends. It then presses back, idles so the confirmation dialog shows, clicks the
 * dialog's positive button, and checks the published result and that the activity finishes.
 */
package com.telrofen.welcome_sdk.ui.intro

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.startSdkAsHostApp
import com.telrofen.welcome_sdk.ui.screensUseRepositoryOn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import welcome.WelcomeServiceStandIn

/** The intro screen reports itself by name and waits for the user's consent; leaving it, once confirmed, tells the host the user cancelled. */
@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, which stop
     * closes afterwards.
     */
    private val server = WelcomeServiceStandIn("host-key")

    @After
    fun stop() = server.close()

    @Test
    fun leavingTheIntroPublishesUserCancelled() {
        startSdkAsHostApp(server.url, "host-key")
        screensUseRepositoryOn(server.url)
        // Both buses are subscribed before the activity is built, so the event sent during setup
        // is caught.
        val results = IncodeWelcome.getInstance().introBus.test()
        val events = IncodeWelcome.getInstance().eventResultBus.test()

        val intent = Intent(RuntimeEnvironment.getApplication(), IntroActivity::class.java)
        val activity = Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get()
        // The continue button starts disabled, before any consent is given.
        assertFalse(activity.requireViewById<Button>(R.id.continueButton).isEnabled)
        // single fails unless exactly one INTRO event arrived, and its params must equal this map
        // exactly.
        assertEquals(mapOf("screenName" to "INTRO"), events.values().single { it.event == Event.INTRO }.params)

        // Back alone does not finish the screen. The idle lets the dialog show, so
        // ShadowDialog.getLatestDialog returns it.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one result must have been published, and it must be USER_CANCELLED.
        assertEquals(listOf(ResultCode.USER_CANCELLED), results.values())
        assertTrue(activity.isFinishing)
    }
}
