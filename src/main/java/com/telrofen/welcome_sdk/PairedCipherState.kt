/*
 * Holds two mutable ints, position and seed, both zero at first, as public fields.
 */
package com.telrofen.welcome_sdk

class PairedCipherState {
    @JvmField
    var position: Int = 0

    @JvmField
    var seed: Int = 0
}
