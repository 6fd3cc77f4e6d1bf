package com.telrofen.welcome_sdk.commons.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent

private const val EXTRA_CHAINED = "chained"

/** Starts a screen as the next one of a chain of module screens; the started screen knows it ([isChained]). */
fun Context.startActivityChained(intent: Intent) = startActivity(intent.putExtra(EXTRA_CHAINED, true))

/** The screen was started as the next one of a chain: going back leaves it without ending the module. */
val Activity.isChained: Boolean
    get() = intent.getBooleanExtra(EXTRA_CHAINED, false)
