/*
 * Builds PermissionViewModel from the SDK's Koin graph after starting the SDK, on a plain
 * Robolectric activity. It sends the decline-mock event and then the quit event, and idles the
 * main looper. It then checks the permission step, the screen name held in Koin, the quit
 * callback, and the events published on eventResultBus.
 */
package com.telrofen.welcome_sdk.ui.permission_onboarding.viewmodel

import android.app.Activity
import android.os.Looper
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.startSdkAsHostApp
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.permission_onboarding.event.PermissionOnboardingEvent
import com.telrofen.welcome_sdk.ui.screensUseRepositoryOn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The permission onboarding on the core module's parts: declining the mock dialog explains why, quitting asks to leave. */
@RunWith(RobolectricTestRunner::class)
class PermissionViewModelTest {
    @Test
    fun declineShowsTheRationaleAndQuitAsksToLeaveTheModule() {
        startSdkAsHostApp()
        // No server runs in this test; this address only gives the repository a base URL.
        screensUseRepositoryOn("http://127.0.0.1:1/")
        val events = IncodeWelcome.getInstance().eventResultBus.test()
        var quitAsked = false
        // A bare started Activity is enough to serve as the parameter for the first Koin
        // dependency.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val koin = GlobalContext.get()
        // The ID capture's Koin module, which gives the analytics, is not in the build yet: made here as it makes them.
        val analytics = IdCaptureAnalytics(koin.get(), koin.get())
        // koin.get with parametersOf(activity) resolves the first dependency for this activity.
        // The second lambda of ActivityActionsHandler records the quit request.
        val viewModel = PermissionViewModel(
            koin.get { parametersOf(activity) }, analytics, koin.get(), ActivityActionsHandler({}, { quitAsked = true })
        )

        // The events are sent in order: decline first, then quit.
        viewModel.onEvent(PermissionOnboardingEvent.OnDenyMockPermissionClicked)
        viewModel.onEvent(PermissionOnboardingEvent.OnQuitClicked)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PermissionOnboardingStep.Rationale, viewModel.state.value.permissionStep)
        // The ScreenNameHolder from Koin shows that the decline led to the fake-permission-decline
        // screen.
        assertEquals(ScreenName.FAKE_PERMISSION_DECLINE, koin.get<ScreenNameHolder>().getScreenName().value)
        assertTrue(quitAsked)
        // Only one event, EXIT_PROMPT, may appear after subscribing; any other event makes the
        // lists differ.
        assertEquals(listOf(Event.EXIT_PROMPT), events.values().map { it.event })
    }
}
