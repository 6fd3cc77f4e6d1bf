package com.telrofen.welcome_sdk.commons.ui.page_indicator_view

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The selection moves from the selected dot to the selecting one, each step redrawn; at the end that dot is selected. */
@RunWith(RobolectricTestRunner::class)
class IndicatorManagerTest {
    @Test
    fun selectionMovesToTheSelectingDot() {
        var redraws = 0
        val manager = IndicatorManager { redraws++ }
        manager.indicator.selectingPosition = 2

        manager.animationManager.setProgress(0.5f)

        assertEquals(1f, manager.drawManager.value!!.position)
        assertEquals(1, redraws)

        manager.animationManager.startAnimation()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals(2f, manager.drawManager.value!!.position)
        assertEquals(2, manager.indicator.selectedPosition)
    }
}
