/*
 * Holds a mutable char, current, and two ints, index and shift, all zero at first.
 */
package com.telrofen.welcome_sdk

class ShiftDecodeState {
    @JvmField
    var current: Char = '\u0000'

    @JvmField
    var index: Int = 0

    @JvmField
    var shift: Int = 0
}
