/*
 * Creates a holder through the adapter with a FrameLayout parent and binds it to the last of three
 * labels. It then clicks the row, checks the callback and the box, and rebinds the holder to the
 * first row.
 */
package com.telrofen.welcome_sdk.commons.ui.checkbox

import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A click on a row reports the index the row was bound to, then ticks its box. */
@RunWith(RobolectricTestRunner::class)
class CheckboxRecyclerViewAdapterTest {

    @Test
    fun clickOnRowReportsItsIndexAndTicksTheBox() {
        val clicks = mutableListOf<Pair<Int, Boolean>>()
        // holder is lateinit because the callback must exist before the holder does. The callback
        // records whether the box was already ticked when it ran.
        lateinit var holder: CheckboxRecyclerViewAdapter.MyViewHolder
        val adapter = CheckboxRecyclerViewAdapter(arrayOf("first", "second", "third")) { _, position ->
            clicks += position to holder.checkBox.isChecked
        }
        holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
            as CheckboxRecyclerViewAdapter.MyViewHolder
        adapter.onBindViewHolder(holder, 2)
        assertEquals("third", holder.text.text.toString())

        holder.itemView.performClick()

        // The false value shows that the callback runs before the box is ticked.
        assertEquals(listOf(2 to false), clicks)
        assertTrue(holder.checkBox.isChecked)
        // Bound again, the row shows an empty box
        adapter.onBindViewHolder(holder, 0)
        assertFalse(holder.checkBox.isChecked)
    }
}
