/*
 * Holds one mutable int, index, zero at first, as a public field.
 */
package com.telrofen.welcome_sdk

class PairDecoderState {
    @JvmField
    var index: Int = 0
}
