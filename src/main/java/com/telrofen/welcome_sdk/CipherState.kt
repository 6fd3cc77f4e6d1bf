/*
 * Eight public Char and Int fields, all starting at zero. In the companion, mix and roundFunction
 * return 0 for any value, while reverse and transformKey leave their arrays as they are.
 */
package com.telrofen.welcome_sdk

class CipherState {
    @JvmField
    var current: Char = '\u0000'

    @JvmField
    var index: Int = 0

    @JvmField
    var key: Int = 0

    @JvmField
    var left: Int = 0

    @JvmField
    var length: Int = 0

    @JvmField
    var position: Int = 0

    @JvmField
    var right: Int = 0

    @JvmField
    var rotation: Int = 0

    companion object {
        @JvmStatic
        fun mix(value: Int): Int = 0

        @JvmStatic
        fun reverse(keys: IntArray) {}

        @JvmStatic
        fun roundFunction(value: Int): Int = 0

        @JvmStatic
        fun transformKey(keys: IntArray) {}
    }
}
