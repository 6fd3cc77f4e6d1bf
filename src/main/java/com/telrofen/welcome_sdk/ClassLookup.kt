/*
 * One shared map, and a resolveClass that returns null for any arguments.
 */
package com.telrofen.welcome_sdk

object ClassLookup {
    @JvmField
    val methodCache: MutableMap<Any?, Any?> = HashMap()

    @JvmStatic
    fun resolveClass(key: Char, length: Int, offset: Int): Any? = null
}
