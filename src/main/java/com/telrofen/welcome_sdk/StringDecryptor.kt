/*
 * Holds three mutable ints, index, position and seed, all zero at first; its static prepare
 * ignores its arguments and returns a new empty char array.
 */
package com.telrofen.welcome_sdk

class StringDecryptor {
    @JvmField
    var index: Int = 0

    @JvmField
    var position: Int = 0

    @JvmField
    var seed: Int = 0

    companion object {
        @JvmStatic
        fun prepare(key: Long, source: CharArray?, length: Int): CharArray = CharArray(0)
    }
}
