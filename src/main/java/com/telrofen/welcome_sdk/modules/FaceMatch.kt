/*
 * Declares the face match module along with file-level state that a one-time initializer fills in.
 * The initializer first calls initConstants, then calls several static view, text, colour, clock
 * and process helpers and discards their results. Finally it advances a counter.
 */
package com.telrofen.welcome_sdk.modules

import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration

private var baseSeed: Int = 0
private var stepSeed: Int = 0
private var facingMode: Int = 0
private lateinit var byteKey: ByteArray
private var flowState: Int = 1
private var valuesIndex: Int = 0

// Runs once when the file class is loaded
private val staticInit: Unit = run {
    initConstants()
    ViewConfiguration.getScrollFriction()
    ViewConfiguration.getZoomControlsTimeout()
    TextUtils.lastIndexOf("", '0')
    TextUtils.indexOf("", "")
    ViewConfiguration.getLongPressTimeout()
    View.resolveSizeAndState(0, 0, 0)
    ViewConfiguration.getTapTimeout()
    Color.argb(0, 0, 0, 0)
    ViewConfiguration.getDoubleTapTimeout()
    View.MeasureSpec.getMode(0)
    ViewConfiguration.getScrollDefaultDelay()
    PointF.length(0f, 0f)
    SystemClock.elapsedRealtime()
    ViewConfiguration.getDoubleTapTimeout()
    Process.myPid()
    // With flowState at its starting value of 1, step is 118, so valuesIndex becomes 118.
    val step = flowState + 117
    valuesIndex = step % 128
    if (step % 2 != 0) {
        throw NullPointerException()
    }
}

/**
 * This must run before anything reads byteKey, because a lateinit property that is read too early
 * throws UninitializedPropertyAccessException; staticInit calls it first.
 */
fun initConstants() {
    baseSeed = 1172726568
    stepSeed = 1945699415
    facingMode = -1435482059
    byteKey = byteArrayOf(-96, 101, 119, 89, -83, -128, -123, -100, -128, 101, -90, 96, -116, -127, 126, -121, 122, -113, -99, 102, -85, 96, -116, -127, 126, -121, 122, -113)
}

/**
 * The face match module: which two faces it compares.
 */
class FaceMatch : BaseModule(Modules.FACE_MATCH) {
    /**
     * ID_SELFIE is the only match type declared.
     */
    enum class MatchType { ID_SELFIE }
}
