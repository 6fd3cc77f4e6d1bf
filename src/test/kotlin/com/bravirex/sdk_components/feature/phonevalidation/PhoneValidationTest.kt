/*
 * Clicks and types through the phone step's fragments as a user would, then checks what
 * run.standIn recorded: the texts it sent, the requests it received and the analytics it got. The
 * code test enters a wrong code before the texted one, then rebuilds the activity, goes back and
 * counts the code requests the server got.
 */
package com.bravirex.sdk_components.feature.phonevalidation

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.featue_common.ui.verification.FlowRun
import com.bravirex.sdk_components.feature.location.fragment.VerifyLocationFragment
import com.bravirex.sdk_components.feature.phonevalidation.fragment.PhoneInputFragment
import com.bravirex.sdk_components.feature.phonevalidation.fragment.SelectPhoneCodeFragment
import com.bravirex.sdk_components.feature.phonevalidation.fragment.SmsInputFragment
import com.bravirex.sdk_components.widget.PassCodeView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The phone step, after a step without a screen: the number goes to the service, which texts a
 * code; the typed code is checked and the flow goes on, once: coming back to the code screen, made
 * anew by a configuration change, does not go on again.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneValidationTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own FlowRun, and
     * tearDown closes that same one.
     */
    private val run = FlowRun(
        """{"id":"flow-1","steps":[{"id":"email-verification"},{"id":"phone-verification"},{"id":"location-intelligence"}]}""", setOf("phoneVerification")
    )

    @After
    fun tearDown() = run.close()

    @Test
    fun phoneStepOpensAndTakesTheCountryPicked() {
        run.screen<PhoneInputFragment>().requireView().requireViewById<View>(R.id.tvSelectCountry).performClick()
        val picker = run.screen<SelectPhoneCodeFragment>().requireView()
        picker.requireViewById<EditText>(R.id.svSearch).setText("+52")
        // A RecyclerView creates its row views only once it is measured and laid out. The block
        // therefore lays the list out on every pass before it searches the rows, and the row it
        // finds is the block's result.
        val countries = picker.requireViewById<RecyclerView>(R.id.rvPhoneCode)
        val row = run.waitFor {
            countries.measure(0, 0)
            countries.layout(0, 0, 1000, 1000)
            (0 until countries.childCount).map { countries.getChildAt(it) }
                .find { it.requireViewById<TextView>(R.id.tvItem).text == "Country mx +52" }
        }
        row.performClick()
        val phoneScreen = run.waitFor { run.screen<PhoneInputFragment>().view }
        // The phone screen spaces the label differently from the picker row, with two spaces
        // before "+52" and one after it, and the assertion checks that exact text.
        assertEquals("Country mx  +52 ", phoneScreen.requireViewById<TextView>(R.id.tvSelectCountry).text.toString())
    }

    @Test
    fun goingBackToTheStartScreenAndOnOpensThePhoneStepAgain() {
        run.screen<PhoneInputFragment>().requireView().requireViewById<View>(R.id.ivBack).performClick()
        // Back leaves the phone step for a screen with btnContinue. Continuing from there must
        // open PhoneInputFragment again and must not finish the activity.
        run.waitFor { run.activity.findViewById<View>(R.id.btnContinue) }.performClick()

        run.screen<PhoneInputFragment>()
        assertEquals(false, run.activity.isFinishing)
    }

    @Test
    fun textedCodeVerifiesThePhoneAndTheFlowGoesOnOnce() {
        val phoneScreen = run.screen<PhoneInputFragment>().requireView()
        phoneScreen.requireViewById<EditText>(R.id.etPhone).setText("(201) 555-0123")
        phoneScreen.requireViewById<View>(R.id.btnActionPrimary).performClick()

        val codeScreen = run.screen<SmsInputFragment>().requireView()
        val (number, code) = run.standIn.texts.single()
        // The formatted local number reaches the texts as "+12015550123": the brackets, spaces and
        // dash are gone and +1 is put in front.
        assertEquals("+12015550123", number)
        val passCode = codeScreen.requireViewById<PassCodeView>(R.id.pcvPassCode)
        // Picks a code that must differ from the texted one: a texted "000000" gives "111111", and
        // any other code gives "000000".
        passCode.enteredCode = if (code == "000000") "111111" else "000000"
        val attempts = codeScreen.requireViewById<TextView>(R.id.attemptsText)
        // The attempts label stays empty until the wrong code gets its answer, so the test waits
        // for text before it compares.
        run.waitFor { attempts.text.takeIf { it.isNotEmpty() } }
        assertEquals("Lable wrong code", attempts.text.toString())

        passCode.enteredCode = code
        run.screen<VerifyLocationFragment>()
        assertEquals(code, run.standIn.received.last { it.path == "phone-verification" }.body["code"])
        run.waitFor { run.standIn.analytics.find { it.second["uploadState"] == "smsVerified" } }

        // recreate rebuilds the activity as a configuration change does. Back then lands on the
        // newly made SmsInputFragment, and idling twice lets the back transaction and the work it
        // posts run.
        run.recreate()
        run.activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(run.activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is SmsInputFragment)
        // The two code requests are the wrong code and the right one, so the rebuilt code screen
        // sent none of its own.
        assertEquals(2, run.standIn.received.count { it.path == "phone-verification" && "code" in it.body })
    }
}
