package com.telrofen.welcome_sdk.commons.ui.otp

import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OtpTextViewTest {

    // Typing stops at the input filter, whose allowed-character pattern is a hidden string (README).
    @Test
    fun buildsOneEmptyBoxPerDigitFromItsAttributes() {
        val otpView = OtpTextView(RuntimeEnvironment.getApplication())
        val boxes = otpView.getChildAt(1) as ViewGroup
        assertEquals(4, boxes.childCount)
        assertEquals("", otpView.otp)
    }
}
