/*
 * A pair of chars, each with its own row and column, plus an Int data and an Int index, all
 * starting at zero.
 */
package com.telrofen.welcome_sdk

class CipherPairState {
    @JvmField
    var data: Int = 0

    @JvmField
    var first: Char = '\u0000'

    @JvmField
    var firstColumn: Int = 0

    @JvmField
    var firstRow: Int = 0

    @JvmField
    var index: Int = 0

    @JvmField
    var second: Char = '\u0000'

    @JvmField
    var secondColumn: Int = 0

    @JvmField
    var secondRow: Int = 0
}
