/*
 * Fills charTable and seedChar when this file's top-level state loads, through setup. setup also
 * makes two platform calls whose results are discarded and sets flagC to 12.
 */
package com.telrofen.welcome_sdk

import android.view.KeyEvent
import android.view.View

private var charTable: CharArray? = null
private var seedChar: Char = '\u0000'
private var flagB = 1
private var flagC = 0

private val setup: Unit = run {
    initTables()
    KeyEvent.getMaxKeyCode()
    View.MeasureSpec.makeMeasureSpec(0, 0)
    flagC = (flagB + 11) % 128
}

fun initTables() {
    charTable = charArrayOf()
    seedChar = '\uec64'
}
