/*
 * Holds one mutable int, index, zero at first, as a public field.
 */
package com.telrofen.welcome_sdk

class TableCipherState {
    @JvmField
    var index: Int = 0
}
