/*
 * One public Int index, starting at 0, shared by reference between callers.
 */
package com.telrofen.welcome_sdk

class Holder {
    @JvmField
    var index: Int = 0
}
