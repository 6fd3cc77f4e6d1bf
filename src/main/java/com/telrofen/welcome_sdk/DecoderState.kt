/*
 * Thirteen public fields, all starting at zero: two chars, each with a row and column, a result
 * char, the current and previous chars, and the count, index, length and seed numbers.
 */
package com.telrofen.welcome_sdk

class DecoderState {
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
    var length: Int = 0

    @JvmField
    var previous: Char = '\u0000'

    @JvmField
    var resultChar: Char = '\u0000'

    @JvmField
    var secondChar: Char = '\u0000'

    @JvmField
    var secondColumn: Int = 0

    @JvmField
    var secondRow: Int = 0

    @JvmField
    var seed: Int = 0
}
