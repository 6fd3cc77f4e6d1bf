/*
 * Holds two mutable ints, index and offset; its static decode ignores its arguments and returns a
 * new empty char array.
 */
package com.telrofen.welcome_sdk

class TableDecoder {
    @JvmField
    var index: Int = 0

    @JvmField
    var offset: Int = 0

    companion object {
        @JvmStatic
        fun decode(key: Long, source: CharArray?, length: Int): CharArray = CharArray(0)
    }
}
