/*
 * One shared instance with two separate mutable hash maps, cache and methodCache, and a static
 * loadClass that returns null for any arguments.
 */
package com.telrofen.welcome_sdk

object MethodCache {
    @JvmField
    val cache: MutableMap<Any?, Any?> = HashMap()

    @JvmStatic
    fun loadClass(key: Char, length: Int, offset: Int): Any? = null

    @JvmField
    val methodCache: MutableMap<Any?, Any?> = HashMap()
}
