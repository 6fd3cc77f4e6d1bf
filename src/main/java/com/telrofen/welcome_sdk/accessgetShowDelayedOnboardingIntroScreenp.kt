/*
 * One shared instance with a mutable map field named accessgetShowExitConfirmationp and a static
 * getCameraFacing that returns null.
 */
package com.telrofen.welcome_sdk

object accessgetShowDelayedOnboardingIntroScreenp {
    @JvmField
    val accessgetShowExitConfirmationp: MutableMap<Any?, Any?> = HashMap()

    @JvmStatic
    fun getCameraFacing(key: Char, length: Int, offset: Int): Any? = null
}
