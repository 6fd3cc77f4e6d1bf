/*
 * Holds a single mutable int, index, zero at first, as a public field.
 */
package com.telrofen.welcome_sdk

class IndexHolder {
    @JvmField
    var index: Int = 0
}
