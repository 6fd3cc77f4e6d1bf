/*
 * One public Int index, starting at 0, changed in place by its holders.
 */
package com.telrofen.welcome_sdk

class ConfirmationCounter {
    @JvmField
    var index: Int = 0
}
