/*
 * Mutable holder of three ints and two chars, current and previous, all zero until set.
 */
package com.telrofen.welcome_sdk

class RotationCipherState {
    @JvmField
    var current: Char = '\u0000'

    @JvmField
    var index: Int = 0

    @JvmField
    var position: Int = 0

    @JvmField
    var previous: Char = '\u0000'

    @JvmField
    var rotation: Int = 0
}
