/*
 * One public Int index, starting at 0, read and written directly.
 */
package com.telrofen.welcome_sdk

class ConfirmationState {
    @JvmField
    var index: Int = 0
}
