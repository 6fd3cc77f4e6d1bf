/*
 * A public Char currentChar and a public Int index, both starting at zero.
 */
package com.telrofen.welcome_sdk

class DecryptionState {
    @JvmField
    var currentChar: Char = '\u0000'

    @JvmField
    var index: Int = 0
}
