/*
 * Three public Int fields, index, position and seed, each starting at 0.
 */
package com.telrofen.welcome_sdk

class CharDecoder {
    @JvmField
    var index: Int = 0

    @JvmField
    var position: Int = 0

    @JvmField
    var seed: Int = 0
}
