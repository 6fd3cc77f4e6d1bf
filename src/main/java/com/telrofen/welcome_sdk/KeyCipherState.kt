/*
 * Mutable holder of four ints and two chars, all zero at first, exposed as public fields; its
 * static prepare ignores its arguments and returns a new empty char array.
 */
package com.telrofen.welcome_sdk

class KeyCipherState {
    @JvmField
    var current: Char = '\u0000'

    @JvmField
    var index: Int = 0

    @JvmField
    var nextChar: Char = '\u0000'

    @JvmField
    var offset: Int = 0

    @JvmField
    var position: Int = 0

    @JvmField
    var rotation: Int = 0

    companion object {
        @JvmStatic
        fun prepare(key: Long, source: CharArray?, length: Int): CharArray = CharArray(0)
    }
}
