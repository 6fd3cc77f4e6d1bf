package com.bravirex.sdk_components.feature.start_verification

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.featue_common.ui.verification.FlowRun
import com.bravirex.sdk_components.feature.location.fragment.LocationFetchTimeOutErrorFragment
import com.bravirex.sdk_components.feature.phonevalidation.fragment.PhoneInputFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * With the location allowed, the start screen searches for it itself; a search that times out opens the time-out
 * screen once, and ends the search: going back shows the start screen again. A known fix within the accuracy is sent at once.
 */
@RunWith(RobolectricTestRunner::class)
class StartVerificationLocationTest {
    @Test
    fun timedOutSearchOpensItsScreenOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        FlowRun("""{"id":"flow-1","steps":[{"id":"location-intelligence","flowData":{"timeout":1}}]}""").use { run ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            run.screen<LocationFetchTimeOutErrorFragment>()
            // the search ended with its time-out: a fix coming after it is not sent
            shadowOf(run.activity.getSystemService(LocationManager::class.java)).simulateLocation(
                Location(LocationManager.GPS_PROVIDER).apply { accuracy = 20f }
            )
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(0, run.standIn.received.count { it.path == "location-upload" })

            run.activity.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(run.activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is StartVerificationFragment)
        }
    }

    @Test
    fun aKnownFixWithinTheAccuracyIsSentAtOnce() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { accuracy = 20f }
        )
        FlowRun("""{"id":"flow-1","steps":[{"id":"location-intelligence"},{"id":"phone-verification"}]}""").use { run ->
            run.screen<PhoneInputFragment>()
            assertEquals(1, run.standIn.received.count { it.path == "location-upload" })
        }
    }
}
