/*
 * Runs VerificationActivity against standIn, which serves a three-step flow, and waits on the main
 * looper for each screen. It checks the start screen's step list, the OK result carrying the
 * session's verification id, a rebuild while loading, and a CANCELED result after the close dialog
 * is confirmed.
 */
package com.bravirex.sdk_components.featue_common.ui.verification

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.startup.MetamapInitProvider
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.metamap_sdk.Metadata
import com.bravirex.metamap_sdk.Metadata.Companion.toJson
import com.bravirex.metamap_sdk.MetamapSdk
import com.bravirex.metamap_sdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import verification.VerificationServiceStandIn

/**
 * The verification activity against the stand-in service: session, start screen, end and close.
 */
@RunWith(RobolectricTestRunner::class)
class VerificationActivityTest {
    private val flow = """{"id":"flow-1","steps":[{"id":"consent"},{"id":"ip-validation"},{"id":"email-verification"}]}"""
    private val standIn = VerificationServiceStandIn(flow).start()
    /**
     * attachInfo sets up the SDK's modules, as host start does, before the activity is built.
     */
    private val app = RuntimeEnvironment.getApplication().also { MetamapInitProvider().attachInfo(it, null) }
    /**
     * setup() runs the activity through create, start and resume.
     */
    private val controller = Robolectric.buildActivity(
        VerificationActivity::class.java,
        Intent()
            .putExtra(VerificationActivity.ARG_CLIENT_ID, "client-1")
            .putExtra(VerificationActivity.ARG_METADATA, Metadata.Builder().with(Metadata.ENV_KEY, standIn.url).build().toJson())
    ).setup()
    /**
     * A getter, because recreate replaces the activity instance.
     */
    private val activity get() = controller.get()

    @After
    fun tearDown() = standIn.close()

    @Test
    fun startScreenListsTheServedStepsAndContinueEndsTheFlow() {
        val steps = waitFor { activity.findViewById<RecyclerView>(R.id.rvSteps) }
        // The RecyclerView is measured and laid out by hand so that it binds its rows. childCount
        // counts only the rows laid out. The expected list leaves out consent and numbers the rest
        // from 1.
        steps.measure(0, 0)
        steps.layout(0, 0, 1000, 1000)
        assertEquals(
            listOf("1. ip-validation", "2. email-verification"),
            (0 until steps.childCount).map { (steps.getChildAt(it) as TextView).text.toString() }
        )

        activity.requireViewById<View>(R.id.btnContinue).performClick()
        // Continue should end the activity with RESULT_OK and the id of the one session the
        // service opened.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(
            standIn.sessions.values.single().verificationId,
            shadowOf(activity).resultIntent.getStringExtra(MetamapSdk.ARG_VERIFICATION_ID)
        )
        // The userAction event reaches the service asynchronously, so the test waits for it.
        waitFor { standIn.analytics.find { it.first == "userAction" } }
    }

    @Test
    fun anActivityMadeAnewWhileLoadingShowsTheStartScreen() {
        // Recreates at once after setup, while the session is still loading.
        controller.recreate()
        waitFor { activity.findViewById<View>(R.id.btnContinue) }
    }

    @Test
    fun closingTheFlowAnswersCanceled() {
        waitFor { activity.findViewById<View>(R.id.ivClose) }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the work posted by the dialog's button before the result is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals(true, activity.isFinishing)
    }

    /**
     * Each pass idles the main looper so posted work runs, then retries every 20 ms for up to 20
     * s.
     */
    private fun <T : Any> waitFor(get: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
