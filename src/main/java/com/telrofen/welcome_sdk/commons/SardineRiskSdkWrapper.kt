package com.telrofen.welcome_sdk.commons

import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration

private var counter: Int = 0
private var flagB: Boolean = false
private var keyChars: CharArray = CharArray(0)
private var intKey: Int = 0
private var flagA: Boolean = false

// Ключи задаются при загрузке файла
private var threshold: Int = run {
    initRiskKeys()
    Color.argb(0, 0, 0, 0)
    KeyEvent.normalizeMetaState(0)
    TextUtils.indexOf("", "", 0)
    ViewConfiguration.getScrollBarSize()
    TextUtils.indexOf("", "", 0)
    (counter + 31) % 128
}

fun initRiskKeys() {
    keyChars = CharArray(0)
    intKey = -1450188090
    flagA = true
    flagB = true
}
