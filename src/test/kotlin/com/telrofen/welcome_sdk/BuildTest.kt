/*
 * Checks that ids from com.bravirex.metamap_sdk resolve to this host's string and dimension
 * resources, and that classes from both SDK packages work in the same app.
 */
package com.telrofen.welcome_sdk

import android.util.TypedValue
import com.bravirex.metamap_sdk.Dimens
import com.bravirex.metamap_sdk.MetamapStringResources
import com.bravirex.sdk_components.widget.appearance.BodyTextView
import com.telrofen.welcome_sdk.commons.ui.otp.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuildTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun pinnedIdsResolveToTheirResources() {
        assertEquals("Label verify me", context.getString(MetamapStringResources.metamap_label_verify_me))
        // The expected pixels come from the test device's display metrics, so the check follows
        // its density. The 0.01 tolerance covers float rounding.
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics)
        assertEquals(px, context.resources.getDimension(Dimens._16sdp), 0.01f)
    }

    @Test
    fun classesOfBothSdksRunOnTheHost() {
        assertEquals("Verify me", BodyTextView(context).apply { text = "Verify me" }.text.toString())
        // The expected value is the dip conversion truncated by toInt, so Utils.dpToPxInt must cut
        // off any fraction the same way.
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, context.resources.displayMetrics).toInt()
        assertEquals(px, Utils.dpToPxInt(context, 24))
    }
}
