/*
 * Sixteen public fields that callers set and read directly: a pair of chars, each with its row and
 * column, the current, previous and value chars, and the count, index, key, length, offset,
 * position and shift numbers, all starting at zero.
 */
package com.telrofen.welcome_sdk

class DecodeState {
    @JvmField
    var count: Int = 0

    @JvmField
    var current: Char = '\u0000'

    @JvmField
    var firstChar: Char = '\u0000'

    @JvmField
    var firstColumn: Int = 0

    @JvmField
    var firstRow: Int = 0

    @JvmField
    var index: Int = 0

    @JvmField
    var key: Int = 0

    @JvmField
    var length: Int = 0

    @JvmField
    var offset: Int = 0

    @JvmField
    var position: Int = 0

    @JvmField
    var previous: Char = '\u0000'

    @JvmField
    var secondChar: Char = '\u0000'

    @JvmField
    var secondColumn: Int = 0

    @JvmField
    var secondRow: Int = 0

    @JvmField
    var shift: Int = 0

    @JvmField
    var value: Char = '\u0000'
}
