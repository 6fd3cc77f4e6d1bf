/*
 * Three public Int fields, current, index and rotation, each starting at 0.
 */
package com.telrofen.welcome_sdk

class CharDecoderState {
    @JvmField
    var current: Int = 0

    @JvmField
    var index: Int = 0

    @JvmField
    var rotation: Int = 0
}
