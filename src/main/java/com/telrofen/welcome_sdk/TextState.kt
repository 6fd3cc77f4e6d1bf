/*
 * Mutable holder of ten public fields, six ints and four chars, all zero at first. Unlike the
 * other holders here, its index field is a Char rather than an Int, so Java code assigns char
 * values to it and arithmetic on it needs a conversion.
 */
package com.telrofen.welcome_sdk

class TextState {
    @JvmField
    var count: Int = 0

    @JvmField
    var firstChar: Char = '\u0000'

    @JvmField
    var firstColumn: Int = 0

    @JvmField
    var firstRow: Int = 0

    @JvmField
    var index: Char = '\u0000'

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
}
