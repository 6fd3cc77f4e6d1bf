/*
 * Starts the SDK against a WelcomeServiceStandIn and creates an interview through the repository
 * the screens use. It then asks IncodeWelcome to set up a session that names that interview, and
 * checks the id the listener gets and the path of the last request.
 */
package com.telrofen.welcome_sdk

import android.os.Looper
import com.telrofen.welcome_sdk.ui.screensUseRepositoryOn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welcome.WelcomeServiceStandIn

/** The host sets up its onboarding session through the SDK; a session config that names an interview resumes it. */
@RunWith(RobolectricTestRunner::class)
class OnboardingSessionTest {
    private val server = WelcomeServiceStandIn("host-key")

    @After
    fun stop() = server.close()

    @Test
    fun aSessionConfigWithAnInterviewResumesThatInterview() {
        startSdkAsHostApp(server.url, "host-key")
        // the host's API URL may lack its trailing slash
        val repository = screensUseRepositoryOn(server.url.removeSuffix("/"))
        // startOnboarding makes the earlier interview. Clearing the id afterwards means the later
        // setup can only find the interview through the SessionConfig.
        val earlier = repository.startOnboarding(null, null, emptyMap(), "customer-1", null).blockingFirst()
        repository.setInterviewId(null)

        val created = mutableListOf<String?>()
        IncodeWelcome.getInstance().setupOnboardingSession(
            SessionConfig.Builder().setInterviewId(earlier.interviewId).build(),
            object : IncodeWelcome.OnboardingSessionListener {
                override fun onOnboardingSessionCreated(token: String?, interviewId: String?, region: String?) {
                    created.add(interviewId)
                }

                // Any error is rethrown, so it fails the test from wherever the listener is
                // called.
                override fun onError(error: Throwable) = throw error

                override fun onUserCancelled() = Unit
            }
        )
        // Polls up to 100 times, 50 ms apart, about 5 s in all. Each pass idles the main looper so
        // callbacks posted to it can run, and once an id has arrived the remaining passes do
        // nothing.
        repeat(100) {
            if (created.isEmpty()) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        assertEquals(listOf(earlier.interviewId), created)
        assertEquals("omni/resume", server.received.last().path)
    }
}
