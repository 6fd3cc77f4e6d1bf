/*
 * One public Int position, starting at 0, read and written directly.
 */
package com.telrofen.welcome_sdk

class CipherCursor {
    @JvmField
    var position: Int = 0
}
