package com.telrofen.welcome_sdk.commons.extensions

import android.view.View

private const val DOUBLE_CLICK_DELAY_MS = 1000L

/** Keeps the view from taking another click for a moment after this one. */
fun View.preventDoubleClick() {
    isEnabled = false
    postDelayed({ isEnabled = true }, DOUBLE_CLICK_DELAY_MS)
}
