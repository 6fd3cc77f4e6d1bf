/*
 * A mutable holder of an Int and a Char, both exposed to Java as plain fields.
 */
package com.telrofen.welcome_sdk

class isShowDelayedOnboardingIntroScreen {
    @JvmField
    var getCameraFacing: Int = 0

    @JvmField
    var BuildConfig: Char = '\u0000'
}
