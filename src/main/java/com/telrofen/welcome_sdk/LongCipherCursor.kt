/*
 * Holds one mutable int, position, zero at first, as a public field.
 */
package com.telrofen.welcome_sdk

class LongCipherCursor {
    @JvmField
    var position: Int = 0
}
