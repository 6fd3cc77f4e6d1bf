/*
 * Runs an electronic-signature step whose templates are listed doc-1, doc-2 but ordered doc-2 then
 * doc-1, so Privacy is shown first and Terms last. The tests cover accepting and going back,
 * signing with a full name, drawing a touch signature, and a refused signature. flow builds the
 * step JSON with isTouchSignRequired set per test. document waits for the host's child showing a
 * given name, and sign accepts Privacy, then fills the name on Terms and signs it. Each test owns
 * its FlowRun through use, so the run is closed even when an assertion fails.
 */
package com.bravirex.sdk_components.feature.esign

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.verification.FlowRun
import com.bravirex.sdk_components.feature.phonevalidation.fragment.PhoneInputFragment
import com.telrofen.welcome_sdk.commons.ui.SignatureView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The e-signature step: its documents are shown in the templates' order and accepted one after
 * another; the last one signs them all in the full name given, and the flow goes on. A touch
 * signature is drawn and sent as an image; a refused signature shows the error screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ESignTest {
    /**
     * Only isTouchSignRequired varies; isFullNameRequired is true, which is why the last document
     * shows a name field.
     */
    private fun flow(touchSign: Boolean) = """{"id":"flow-1","steps":[{"id":"electronic-signature",
        "templates":{"order":["doc-2","doc-1"],"list":[{"id":"doc-1","name":"Terms"},{"id":"doc-2","name":"Privacy"}]},
        "acceptanceCriteria":{"isDocumentsRequired":true,"isFaceMatchRequired":false,"isFullNameRequired":true,
        "isTouchSignRequired":$touchSign}},{"id":"phone-verification"}]}"""

    /** The document shown once it is [name]'s. */
    private fun FlowRun.document(name: String): View = waitFor {
        // The host shows one child per document in its container; the block gives null until the
        // child named [name] is there, so callers only get the view after the switch.
        screen<ESignHostFragment>().childFragmentManager.findFragmentById(R.id.fragmentContainer)?.view
            ?.takeIf { it.requireViewById<TextView>(R.id.tvDocumentName).text == name }
    }

    private fun FlowRun.sign(fullName: String) {
        // Privacy comes first because doc-2 heads the order, although Terms heads the list.
        document("Privacy").requireViewById<View>(R.id.btnSign).performClick()
        val last = document("Terms")
        last.requireViewById<EditText>(R.id.etFullName).setText(fullName)
        last.requireViewById<View>(R.id.btnSign).performClick()
    }

    private fun draw(pad: SignatureView) {
        val now = SystemClock.uptimeMillis()
        // One stroke at y 50: down at x 40, move to 120, up at 180, so the line crosses (100, 50),
        // the pixel the touch test reads.
        listOf(MotionEvent.ACTION_DOWN to 40f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_UP to 180f)
            .forEach { (action, x) -> pad.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 50f, 0)) }
    }

    @Test
    fun documentsAreAcceptedInTurnAndSignedAndTheFlowGoesOn() {
        FlowRun(flow(touchSign = false)).use { run ->
            run.document("Privacy").requireViewById<View>(R.id.btnSign).performClick()
            // The name field shows only on the last document, Terms.
            assertEquals(View.VISIBLE, run.document("Terms").requireViewById<View>(R.id.etFullName).visibility)
            // back steps through the documents, and the first one accepted again shows the last again
            run.activity.onBackPressedDispatcher.onBackPressed()
            // sign starts again from Privacy, which works only because back returned to it.
            run.sign("Ana Perez")

            run.screen<PhoneInputFragment>()
            val signature = run.standIn.signatures.single()
            // The signed ids follow the templates' order, not their list order.
            assertEquals(listOf("doc-2", "doc-1"), signature.documentIds)
            assertEquals("Ana Perez", signature.fullName)
        }
    }

    @Test
    fun touchSignatureIsSentAsAnImageOnceDrawn() {
        FlowRun(flow(touchSign = true)).use { run ->
            run.sign("Ana Perez")
            val screen = run.screen<ESignatureTouchSignFragment>().requireView()
            val pad = screen.requireViewById<SignatureView>(R.id.signaturePad)
            val send = screen.requireViewById<View>(R.id.btnSign)
            // Send is disabled until a stroke exists.
            assertFalse(send.isEnabled)
            draw(pad)
            assertTrue(send.isEnabled)
            screen.requireViewById<View>(R.id.utvClear).performClick()
            // Clear disables send again and empties the pad, so the stroke's pixel at (100, 50)
            // reads transparent.
            assertFalse(send.isEnabled)
            assertEquals(Color.TRANSPARENT, pad.signatureBitmap.getPixel(100, 50))

            draw(pad)
            send.performClick()
            run.screen<PhoneInputFragment>()
            val upload = run.standIn.uploads.single()
            assertEquals("e-sign-signature-upload", upload.mediaType)
            val image = BitmapFactory.decodeByteArray(upload.bytes, 0, upload.bytes.size)
            // The uploaded image holds the redrawn stroke in black at the same pixel.
            assertEquals(Color.BLACK, image.getPixel(100, 50))
        }
    }

    @Test
    fun refusedSignatureShowsTheErrorScreen() {
        // With eSignVerification in the run's set, signing must lead to the error screen; the
        // empty name is not what is checked.
        FlowRun(flow(touchSign = false), setOf("eSignVerification")).use { run ->
            run.sign("")

            val error = run.screen<BaseErrorFragment>().requireView()
            assertEquals(
                run.activity.getString(MediaVerificationError.OTHER.title),
                error.requireViewById<TextView>(R.id.tvErrorTitle).text.toString()
            )
            // Nothing is recorded as signed, and an analytics entry with uploadState failed must
            // appear.
            assertTrue(run.standIn.signatures.isEmpty())
            run.waitFor { run.standIn.analytics.find { it.second["uploadState"] == "failed" } }
        }
    }
}
