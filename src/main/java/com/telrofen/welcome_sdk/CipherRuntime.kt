/*
 * One shared map, and a loadClass that returns null for any arguments.
 */
package com.telrofen.welcome_sdk

object CipherRuntime {
    @JvmStatic
    fun loadClass(key: Char, length: Int, offset: Int): Any? = null

    @JvmField
    val methodCache: MutableMap<Any?, Any?> = HashMap()
}
