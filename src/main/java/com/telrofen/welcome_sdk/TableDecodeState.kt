/*
 * Holds two mutable ints, index and length, both zero at first.
 */
package com.telrofen.welcome_sdk

class TableDecodeState {
    @JvmField
    var index: Int = 0

    @JvmField
    var length: Int = 0
}
