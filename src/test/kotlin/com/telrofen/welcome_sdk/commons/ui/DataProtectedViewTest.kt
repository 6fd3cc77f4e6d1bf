/*
 * Builds DataProtectedView after the SDK has started and the screens' repository has been set up,
 * then checks its icon child, its label text and the one colour span in that label.
 */
package com.telrofen.welcome_sdk.commons.ui

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import com.telrofen.welcome_sdk.startSdkAsHostApp
import com.telrofen.welcome_sdk.views.IncodeTextView
import com.telrofen.welcome_sdk.ui.screensUseRepositoryOn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The intro's data-protection line: an icon beside the label, its "protected" part highlighted. */
@RunWith(RobolectricTestRunner::class)
class DataProtectedViewTest {
    @Test
    fun labelHighlightsItsProtectedPart() {
        startSdkAsHostApp()
        // Both setup calls come before the view is made, and the URL matches startSdkAsHostApp's
        // default.
        screensUseRepositoryOn("http://127.0.0.1:1/")

        val view = DataProtectedView(RuntimeEnvironment.getApplication())

        assertTrue(view.getChildAt(0) is ImageView)
        val text = (view.getChildAt(1) as IncodeTextView).text as Spanned
        assertEquals("Your data is protected", text.toString())
        // single fails if the label has no colour span or more than one. The span's start and end
        // are then cut out of the text to check exactly what it covers.
        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals("protected", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())
    }
}
