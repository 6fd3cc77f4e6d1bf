/*
 * A public Int index and a public Char value, both starting at zero.
 */
package com.telrofen.welcome_sdk

class DecodeCursor {
    @JvmField
    var index: Int = 0

    @JvmField
    var value: Char = '\u0000'
}
