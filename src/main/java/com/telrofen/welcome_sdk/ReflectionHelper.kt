/*
 * One shared instance with two mutable hash maps, cache and methodCache, and three static lookups,
 * findClass, loadClass and resolveClass, each returning null for any arguments.
 */
package com.telrofen.welcome_sdk

object ReflectionHelper {
    @JvmField
    val cache: MutableMap<Any?, Any?> = HashMap()

    @JvmStatic
    fun findClass(key: Char, length: Int, offset: Int): Any? = null

    @JvmStatic
    fun loadClass(key: Char, length: Int, offset: Int): Any? = null

    @JvmField
    val methodCache: MutableMap<Any?, Any?> = HashMap()

    @JvmStatic
    fun resolveClass(key: Char, length: Int, offset: Int): Any? = null
}
