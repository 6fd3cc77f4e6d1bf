/*
 * Runs a location-intelligence step with a 60-second timeout followed by phone verification, and
 * checks that a granted, simulated location is uploaded exactly once and the flow moves on.
 * sendAllowedLocation grants fine location and taps the button. It then waits until the button
 * reads the continue label, taps again, and feeds a GPS fix of 19.43, -99.13 with 20 m accuracy.
 * One test goes back to the location step after the timeout has passed, and the other goes back to
 * the start screen and continues.
 */
package com.bravirex.sdk_components.feature.location

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.Button
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.featue_common.ui.verification.FlowRun
import com.bravirex.sdk_components.feature.location.fragment.VerifyLocationFragment
import com.bravirex.sdk_components.feature.phonevalidation.fragment.PhoneInputFragment
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The location step, reached without the permission: once allowed, the first fix within the
 * step's accuracy goes to the service and the flow goes on; the search ends with it, and the start
 * screen does not search again for the location sent.
 */
@RunWith(RobolectricTestRunner::class)
class VerifyLocationTest {
    private val run = FlowRun("""{"id":"flow-1","steps":[{"id":"location-intelligence","flowData":{"timeout":60}},{"id":"phone-verification"}]}""")

    @After
    fun tearDown() = run.close()

    @Test
    fun allowedLocationIsUploadedAndTheFlowGoesOn() {
        val phoneScreen = sendAllowedLocation()
        val location = run.standIn.received.single { it.path == "location-upload" }.body["location"] as Map<*, *>
        // The uploaded latitude, longitude and accuracy must match the simulated fix.
        assertEquals(listOf(19.43, -99.13, 20.0), listOf(location["latitude"], location["longitude"], location["accuracy"]))

        // the step's search ended with the fix: its time-out, long past, does not show on the way back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        phoneScreen.requireView().requireViewById<View>(R.id.ivBack).performClick()
        // Idled twice so work posted during the first idle also runs before the container is read.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(run.activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is VerifyLocationFragment)
    }

    @Test
    fun theStartScreenDoesNotSearchForALocationTheStepSent() {
        sendAllowedLocation()
        // Two backs: from phone input to the location step, then to the start screen.
        repeat(2) {
            run.activity.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
        }
        run.screen<StartVerificationFragment>().requireView().requireViewById<View>(R.id.btnContinue).performClick()
        run.screen<PhoneInputFragment>()
        // Continuing from the start screen must not add a second location upload.
        assertEquals(1, run.standIn.received.count { it.path == "location-upload" })
    }

    private fun sendAllowedLocation(): PhoneInputFragment {
        val button = run.screen<VerifyLocationFragment>().requireView().requireViewById<Button>(R.id.btnContinue)
        shadowOf(run.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        button.performClick()
        val continueLabel = run.activity.getString(R.string.metamap_label_continue)
        // The first tap with the permission granted changes the label; the second tap starts the
        // search.
        run.waitFor { button.text.takeIf { it == continueLabel } }
        button.performClick()

        val manager = run.activity.getSystemService(LocationManager::class.java)
        // A GPS fix with 20 m accuracy, which the step must accept, since the flow has to move on
        // to phone input.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 19.43
            longitude = -99.13
            accuracy = 20f
        })
        return run.screen<PhoneInputFragment>()
    }
}
