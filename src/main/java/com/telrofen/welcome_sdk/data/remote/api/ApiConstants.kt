/*
 * Sets up file-level key state (a char array, an offset, a seed and two flags) and two counters
 * when the file's class first loads. The initializer calls CameraFacing to fill the key fields,
 * then calls several platform utility methods and discards their results. It then derives
 * counterOut from counterIn and throws NullPointerException if the sum is odd.
 */
package com.telrofen.welcome_sdk.data.remote.api

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewConfiguration

private var primaryFlag = false
private var keyOffset = 0
private var keyChars: CharArray? = null
private var keySeed = 0L
private var counterIn = 1
private var secondaryFlag = false
private var counterOut = 0

@Suppress("unused")
private val staticInit: Unit = run {
    CameraFacing()
    ViewConfiguration.getDoubleTapTimeout()
    ViewConfiguration.getScrollDefaultDelay()
    TextUtils.lastIndexOf("", '0')
    TypedValue.complexToFloat(0)
    ViewConfiguration.getScrollFriction()
    SystemClock.uptimeMillis()
    android.os.Process.getThreadPriority(0)
    android.os.Process.getElapsedCpuTime()
    ViewConfiguration.getTapTimeout()
    Color.alpha(0)
    MotionEvent.axisFromString("")
    TextUtils.indexOf("", "", 0, 0)
    // With counterIn at its starting value 1, i is 82, so counterOut becomes 82 and the even
    // result skips the throw.
    val i = counterIn + 81
    counterOut = i % 128
    if (i % 2 != 0) {
        throw NullPointerException()
    }
}

// Resets the key fields to their fixed values.
fun CameraFacing() {
    // The array is replaced with an empty one on every call, so keyChars is non-null once
    // CameraFacing has run.
    keyChars = charArrayOf()
    keyOffset = -1450187974
    primaryFlag = true
    secondaryFlag = true
    keySeed = 8422479158834409623L
}
