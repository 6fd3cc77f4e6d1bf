package com.telrofen.welcome_sdk.commons.extensions

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat

private const val DOUBLE_CLICK_DELAY_MS = 1000L

/** Keeps the view from taking another click for a moment ([delayMillis]) after this one. */
fun View.preventDoubleClick(delayMillis: Long = DOUBLE_CLICK_DELAY_MS) {
    isEnabled = false
    postDelayed({ isEnabled = true }, delayMillis)
}

/** Whether this view and [other] cover a part of the screen in common. */
fun View.isOverlapping(other: View): Boolean {
    val first = IntArray(2).also { getLocationOnScreen(it) }
    val second = IntArray(2).also { other.getLocationOnScreen(it) }
    return Rect(first[0], first[1], first[0] + width, first[1] + height)
        .intersect(second[0], second[1], second[0] + other.width, second[1] + other.height)
}

/** Sets the text colour from the colour resource [colorRes]. */
fun TextView.applyTextColor(colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}

/** Sets the view's bottom margin, in pixels. */
fun View.setMarginBottom(margin: Float) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.bottomMargin = margin.toInt()
    layoutParams = params
}
