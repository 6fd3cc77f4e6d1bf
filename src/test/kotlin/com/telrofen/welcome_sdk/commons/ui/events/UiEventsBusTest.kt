/*
 * Drives a LifecycleRegistry by hand and checks which events UiEventsBus.fragmentResults delivers
 * before, at and after resume.
 */
package com.telrofen.welcome_sdk.commons.ui.events

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.telrofen.welcome_sdk.commons.FragmentResult
import com.telrofen.welcome_sdk.commons.RxLifecycleObserver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A fragment's result sent while its screen is not resumed reaches the screen once it is, other events never. */
@RunWith(RobolectricTestRunner::class)
class UiEventsBusTest {
    private object Owner : LifecycleOwner {
        /**
         * createUnsafe skips the main-thread check, so the test can change the state directly.
         */
        override val lifecycle = LifecycleRegistry.createUnsafe(this)
    }

    private class Picked : FragmentResult

    @Test
    fun fragmentResultWaitsForResume() {
        val lifecycle = Owner.lifecycle
        val bus = UiEventsBus(RxLifecycleObserver(lifecycle))
        // The subscription starts while the lifecycle is still INITIALIZED, before any event is
        // sent.
        val results = bus.fragmentResults().test()
        lifecycle.currentState = Lifecycle.State.STARTED
        val picked = Picked()
        // A plain UiEvent and a FragmentResult both go out while the lifecycle is only STARTED,
        // and neither one is delivered yet.
        bus.emit(object : UiEvent {})
        bus.emit(picked)
        results.assertNoValues()

        lifecycle.currentState = Lifecycle.State.RESUMED

        // On resume only the held result arrives, and only once; the plain event never does.
        results.assertValue(picked)
        lifecycle.currentState = Lifecycle.State.STARTED
        // After the lifecycle drops back to STARTED, a new result is held again, so the count
        // stays at 1.
        bus.emit(Picked())
        assertEquals(1, results.valueCount())
    }
}
