/*
 * One shared instance with three separate mutable hash maps, cache, methodCache and methods, and
 * two static lookups, loadClass and resolveClass, both of which return null whatever they are
 * passed.
 */
package com.telrofen.welcome_sdk

object ReflectionCache {
    @JvmField
    val cache: MutableMap<Any?, Any?> = HashMap()

    @JvmStatic
    fun loadClass(key: Char, length: Int, offset: Int): Any? = null

    @JvmField
    val methodCache: MutableMap<Any?, Any?> = HashMap()

    @JvmField
    val methods: MutableMap<Any?, Any?> = HashMap()

    @JvmStatic
    fun resolveClass(key: Char, length: Int, offset: Int): Any? = null
}
