/*
 * One public Int index, starting at 0, read and written directly.
 */
package com.telrofen.welcome_sdk

class CipherIndex {
    @JvmField
    var index: Int = 0
}
