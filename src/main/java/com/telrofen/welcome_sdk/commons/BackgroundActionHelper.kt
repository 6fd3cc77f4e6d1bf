/*
 * Loading this file initializes counter, whose initializer first calls initKeys to assign the four
 * private key chars and then stores (threshold + 63) % 128, which is 64 while threshold is 1.
 */
package com.telrofen.welcome_sdk.commons

import android.os.Process

private var firstKey: Char = '\u0000'
private var secondKey: Char = '\u0000'
private var thirdKey: Char = '\u0000'
private var fourthKey: Char = '\u0000'
private var threshold: Int = 1

// Ключи задаются при загрузке файла
private var counter: Int = run {
    initKeys()
    Process.myPid()
    (threshold + 63) % 128
}

fun initKeys() {
    firstKey = '\ua0d0'
    secondKey = '\u260a'
    thirdKey = '\ud4be'
    fourthKey = '\u1146'
}
