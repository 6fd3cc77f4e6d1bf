/*
 * Mutable holder of six ints, including key, and two chars, first and second, all zero until set
 * and exposed as public fields.
 */
package com.telrofen.welcome_sdk

class KeyStreamState {
    @JvmField
    var col1: Int = 0

    @JvmField
    var col2: Int = 0

    @JvmField
    var first: Char = '\u0000'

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
}
