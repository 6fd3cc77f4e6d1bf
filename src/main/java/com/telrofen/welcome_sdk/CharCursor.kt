/*
 * One public Int index, starting at 0, for callers to share.
 */
package com.telrofen.welcome_sdk

class CharCursor {
    @JvmField
    var index: Int = 0
}
