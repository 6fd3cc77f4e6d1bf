/*
 * Holds a mutable char, current, and two ints, index and rotation, all zero at first.
 */
package com.telrofen.welcome_sdk

class StringDecodeState {
    @JvmField
    var current: Char = '\u0000'

    @JvmField
    var index: Int = 0

    @JvmField
    var rotation: Int = 0
}
