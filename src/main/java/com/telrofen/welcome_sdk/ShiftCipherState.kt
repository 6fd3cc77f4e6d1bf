/*
 * Holds a mutable char, current, and two ints, position and shift, all zero at first.
 */
package com.telrofen.welcome_sdk

class ShiftCipherState {
    @JvmField
    var current: Char = '\u0000'

    @JvmField
    var position: Int = 0

    @JvmField
    var shift: Int = 0
}
