/*
 * An Int index and length and two Char fields, all starting at zero.
 */
package com.telrofen.welcome_sdk

class DecryptState {
    @JvmField
    var index: Int = 0

    @JvmField
    var lastChar: Char = '\u0000'

    @JvmField
    var length: Int = 0

    @JvmField
    var value: Char = '\u0000'
}
