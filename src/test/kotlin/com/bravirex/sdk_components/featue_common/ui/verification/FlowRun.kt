package com.bravirex.sdk_components.featue_common.ui.verification

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.startup.MetamapInitProvider
import com.bravirex.metamap_sdk.Metadata
import com.bravirex.metamap_sdk.Metadata.Companion.toJson
import com.bravirex.metamap_sdk.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import verification.VerificationServiceStandIn

/**
 * The verification activity run against the stand-in service serving [flow] (with [countries] as
 * the room's, and the merchant's [businessName]), past its start screen: the step screens' tests
 * start here.
 */
class FlowRun(
    flow: String,
    analyticsEvents: Set<String> = emptySet(),
    countries: List<Map<String, String>> = emptyList(),
    businessName: String? = null,
) : AutoCloseable {
    val standIn = VerificationServiceStandIn(flow, countries, analyticsEvents, businessName).start()
    private val controller = RuntimeEnvironment.getApplication().let { app ->
        MetamapInitProvider().attachInfo(app, null)
        Robolectric.buildActivity(
            VerificationActivity::class.java,
            Intent()
                .putExtra(VerificationActivity.ARG_CLIENT_ID, "client-1")
                .putExtra(VerificationActivity.ARG_METADATA, Metadata.Builder().with(Metadata.ENV_KEY, standIn.url).build().toJson())
        ).setup()
    }
    val activity: VerificationActivity get() = controller.get()

    init {
        waitFor { activity.findViewById<View>(R.id.btnContinue) }.performClick()
    }

    /**
     * Makes the activity anew, as a configuration change does.
     */
    fun recreate() {
        controller.recreate()
    }

    /**
     * The screen shown once it is a [T].
     */
    inline fun <reified T : Fragment> screen(): T =
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? T }

    fun <T : Any> waitFor(get: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    override fun close() = standIn.close()
}
