/*
 * One public Int field, destrPublic, which starts at 0.
 */
package com.telrofen.welcome_sdk

class DecryptCursor {
    @JvmField
    var destrPublic: Int = 0
}
