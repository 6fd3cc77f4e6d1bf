/*
 * Seven public fields that start at zero or the zero char; in the companion, permuteKeys leaves
 * its array as it is and scramble returns 0 for any value.
 */
package com.telrofen.welcome_sdk

class BlockCipherState {
    @JvmField
    var current: Char = '\u0000'

    @JvmField
    var index: Int = 0

    @JvmField
    var left: Int = 0

    @JvmField
    var position: Int = 0

    @JvmField
    var previous: Char = '\u0000'

    @JvmField
    var right: Int = 0

    @JvmField
    var rotation: Int = 0

    companion object {
        @JvmStatic
        fun permuteKeys(keys: IntArray) {}

        @JvmStatic
        fun scramble(value: Int): Int = 0
    }
}
