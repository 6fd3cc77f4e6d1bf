/*
 * Mutable holder of fourteen public fields, ten ints and four chars, all zero at first. It carries
 * two sets of names for a pair: row1, col1 and first against firstRow, firstColumn and firstChar,
 * each with matching second ones. Nothing here keeps the two sets in step, so each field holds
 * only what was last written to it.
 */
package com.telrofen.welcome_sdk

class PairCipherState {
    @JvmField
    var col1: Int = 0

    @JvmField
    var col2: Int = 0

    @JvmField
    var first: Char = '\u0000'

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
    var row1: Int = 0

    @JvmField
    var row2: Int = 0

    @JvmField
    var second: Char = '\u0000'

    @JvmField
    var secondChar: Char = '\u0000'

    @JvmField
    var secondColumn: Int = 0

    @JvmField
    var secondRow: Int = 0
}
