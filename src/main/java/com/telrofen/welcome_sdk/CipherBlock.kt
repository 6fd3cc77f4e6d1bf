/*
 * Three public Int fields starting at 0; permuteKeys leaves its array as it is and roundFunction
 * returns 0.
 */
package com.telrofen.welcome_sdk

class CipherBlock {
    @JvmField
    var left: Int = 0

    @JvmField
    var position: Int = 0

    @JvmField
    var right: Int = 0

    companion object {
        @JvmStatic
        fun permuteKeys(keys: IntArray) {}

        @JvmStatic
        fun roundFunction(value: Int): Int = 0
    }
}
