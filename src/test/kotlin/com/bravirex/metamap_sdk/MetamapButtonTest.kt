/*
 * Builds a MetamapButton from layout attributes inside a host activity and clicks it. After
 * setParams, the click should start VerificationActivity for result, with the parameters as extras
 * and the metadata as JSON. Without setParams, the click should start nothing and show a toast
 * instead.
 */
package com.bravirex.metamap_sdk

import android.app.Activity
import android.graphics.Color
import com.bravirex.metamap_sdk.Metadata.Companion.fromJson
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MetamapButtonTest {
    /**
     * setup() takes the host through its whole lifecycle so it can start activities for a result.
     */
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The colour attribute is ARGB, so #FF0000FF is expected back as Color.BLUE in the metadata's
     * buttonColor.
     */
    private val button = MetamapButton(
        host,
        Robolectric.buildAttributeSet()
            .addAttribute(R.attr.text, "Start")
            .addAttribute(R.attr.color, "#FF0000FF")
            .build()
    )

    @Test
    fun clickStartsTheFlowWithTheHostsParametersAndTheButtonsColours() {
        assertEquals("Start", button.getText())
        button.setParams(
            host, "client-1", "flow-1", Metadata.Builder().identityId("id-1").build(),
            configurationId = "conf-1", encryptionConfigurationId = "enc-1"
        )
        button.performClick()

        // Takes the activity start recorded by the click.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(MetamapSdk.DEFAULT_REQUEST_CODE, started.requestCode)
        assertEquals(VerificationActivity::class.java.name, started.intent.component!!.className)
        with(started.intent) {
            assertEquals("client-1", getStringExtra(VerificationActivity.ARG_CLIENT_ID))
            assertEquals("flow-1", getStringExtra(VerificationActivity.ARG_FLOW_ID))
            assertEquals("conf-1", getStringExtra(VerificationActivity.ARG_CONFIGURATION_ID))
            assertEquals("enc-1", getStringExtra(VerificationActivity.ARG_ENCRYPTION_CONFIGURATION_ID))
            // The metadata travels as one JSON string, which is decoded here to read its config.
            val config = getStringExtra(VerificationActivity.ARG_METADATA)!!.fromJson().config
            assertEquals("id-1", config.identityId)
            assertEquals(Color.BLUE, config.buttonColor)
        }
    }

    @Test
    fun clickWithoutParamsStartsNothing() {
        button.performClick()
        // Without parameters, the click shows a toast and starts nothing.
        assertNull(shadowOf(host).nextStartedActivityForResult)
        assertEquals("Params are not set.", ShadowToast.getTextOfLatestToast())
    }
}
