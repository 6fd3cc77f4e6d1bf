/*
 * processId sets up each case in order. It starts the SDK, wires the screens' repository to the
 * server and opens a session. It may store an ID front scan result, then subscribes to
 * idProcessBus, runs an optional hook and launches ProcessIdActivity. The screen finishes its work
 * asynchronously, so the helper polls up to 100 rounds of a 50 ms sleep plus a looper idle, about
 * five seconds in all. Polling stops once a result is published or another activity has been
 * started for a result.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.IdProcessResult
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.startSdkAsHostApp
import com.telrofen.welcome_sdk.ui.screensUseRepositoryOn
import io.reactivex.observers.TestObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import welcome.WelcomeServiceStandIn

/** The ID process screen has the server process the session's ID and publishes the result on the ID process bus. */
@RunWith(RobolectricTestRunner::class)
class ProcessIdActivityTest {
    private val server = WelcomeServiceStandIn("host-key")

    @After
    fun stop() = server.close()

    /**
     * When frontScanStatus is given, it becomes an IdScanResult with the passport ID type, stored
     * as the front result. beforeScreenOpens runs after subscribing and before launch, so any
     * change it makes is in place when the screen starts.
     */
    private fun processId(
        frontScanStatus: Int? = null,
        beforeScreenOpens: () -> Unit = {}
    ): Pair<ProcessIdActivity, TestObserver<IdProcessResult>> {
        startSdkAsHostApp(server.url, "host-key")
        val repository = screensUseRepositoryOn(server.url)
        repository.startOnboarding(null, null, emptyMap(), "customer-1", null).blockingFirst()
        frontScanStatus?.let { repository.persistIdFrontResult(IdScanResult(it).apply { chosenIdType = IdScan.IdType.PASSPORT }) }
        val results = IncodeWelcome.getInstance().idProcessBus.test()
        beforeScreenOpens()

        val activity = Robolectric.buildActivity(ProcessIdActivity::class.java, Intent()).setup().get()
        // A round sleeps and idles only while nothing has happened yet, so once a result or a
        // started activity appears, the remaining rounds do nothing.
        repeat(100) {
            if (results.values().isEmpty() && shadowOf(activity).peekNextStartedActivityForResult() == null) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        return activity to results
    }

    @Test
    fun processesTheIdWithoutWaitingForRecordingsNobodyMadeAndPublishes() {
        val (activity, results) = processId()

        assertEquals(ResultCode.SUCCESS, results.values().single().resultCode)
        // The request to omni/process/id must have reached the server, not just a result made on
        // the device.
        assertTrue(server.received.any { it.path == "omni/process/id" })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutNetworkTheScreenOffersARetryThatProcessesTheId() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connectivity = shadowOf(manager)
        // The current network info is saved so it can be restored before the retry.
        val network = manager.activeNetworkInfo
        // The hook clears the active network before the screen opens, so the screen finds no
        // connection and publishes nothing.
        val (_, results) = processId { connectivity.setActiveNetworkInfo(null) }
        assertTrue(results.values().isEmpty())

        // The network is restored first; only then does clicking the dialog's positive button
        // retry.
        connectivity.setActiveNetworkInfo(network)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The same bounded polling as in processId, but it waits only for a result.
        repeat(100) {
            if (results.values().isEmpty()) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        assertEquals(ResultCode.SUCCESS, results.values().single().resultCode)
    }

    @Test
    fun anIdThatDidNotScanWellIsReferredToAnExecutiveBeforeTheResult() {
        // With this stored front status, the screen starts ReferredToExecutiveActivity for a
        // result instead of publishing.
        val (activity, results) = processId(frontScanStatus = 5)
        assertTrue(results.values().isEmpty())

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ReferredToExecutiveActivity::class.java.name, started.intent.component!!.className)
        val referred = Robolectric.buildActivity(ReferredToExecutiveActivity::class.java, started.intent).setup().get()
        referred.requireViewById<View>(R.id.continueButton).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(referred).resultCode)
        // Handing RESULT_OK back to ProcessIdActivity lets it continue, and idling runs the
        // handling that publishes and finishes.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one result must follow the referral; its result code is not checked here.
        assertEquals(1, results.values().size)
        assertTrue(activity.isFinishing)
    }
}
