/*
 * Two public Int fields starting at 0; the companion's expand returns an empty CharArray for any
 * input.
 */
package com.telrofen.welcome_sdk

class GlareThreshold {
    @JvmField
    var index: Int = 0

    @JvmField
    var offset: Int = 0

    companion object {
        @JvmStatic
        fun expand(key: Long, source: CharArray?, length: Int): CharArray = CharArray(0)
    }
}
