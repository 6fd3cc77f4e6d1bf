/*
 * Holds two mutable ints, count and index, and two chars, current and previous, all zero at first.
 */
package com.telrofen.welcome_sdk

class StringDecoderState {
    @JvmField
    var count: Int = 0

    @JvmField
    var current: Char = '\u0000'

    @JvmField
    var index: Int = 0

    @JvmField
    var previous: Char = '\u0000'
}
