/*
 * Feeds a SignatureView touch events for a horizontal stroke along y = 50 and reads back its
 * signatureBitmap. NATIVE graphics mode makes Robolectric draw real pixels, so getPixel sees the
 * ink.
 */
package com.telrofen.welcome_sdk.commons.ui

import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** A stroke drawn with the finger ends up in the exported signature as black ink, and the listener hears of it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignatureViewTest {

    private fun touch(view: SignatureView, action: Int, x: Float, y: Float) {
        // Both the down time and the event time are the current uptime, with meta state 0. The
        // events go straight to onTouchEvent and skip dispatch.
        val now = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun strokeIsExportedAsBlackInk() {
        val view = SignatureView(RuntimeEnvironment.getApplication())
        // Laying the view out at 200x100 gives it the size the stroke from x = 40 to x = 180
        // needs.
        view.layout(0, 0, 200, 100)
        val updates = mutableListOf<Boolean>()
        view.setOnSignatureUpdatedListener(object : SignatureView.OnSignatureUpdatedListener {
            override fun onSignatureUpdated(signatureEmpty: Boolean) { updates += signatureEmpty }
            override fun onSignatureTouched() {}
        })

        touch(view, MotionEvent.ACTION_DOWN, 40f, 50f)
        touch(view, MotionEvent.ACTION_MOVE, 120f, 50f)
        touch(view, MotionEvent.ACTION_MOVE, 180f, 50f)
        touch(view, MotionEvent.ACTION_UP, 180f, 50f)

        val signature = view.signatureBitmap
        // Counts the black pixels along row 50. The stroke is 140 px long, so more than 50 is a
        // loose lower bound.
        val inked = (0 until signature.width).count { signature.getPixel(it, 50) == Color.BLACK }
        assertTrue("ink along the stroke: $inked px", inked > 50)
        // A point well away from the stroke must stay transparent, so the export has no background
        // fill there.
        assertEquals(Color.TRANSPARENT, signature.getPixel(100, 5))
        // The listener hears exactly one update for the whole stroke, with signatureEmpty set to
        // false.
        assertEquals(listOf(false), updates)
    }
}
