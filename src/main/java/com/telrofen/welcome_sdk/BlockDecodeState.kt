/*
 * Six public Int fields, each starting at 0; in the companion, round returns 0 for any value and
 * swapKeyOrder leaves its array unchanged.
 */
package com.telrofen.welcome_sdk

class BlockDecodeState {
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

    companion object {
        @JvmStatic
        fun round(value: Int): Int = 0

        @JvmStatic
        fun swapKeyOrder(keys: IntArray) {}
    }
}
