/*
 * One shared map, and resolve and resolveClass, which both return null for any arguments.
 */
package com.telrofen.welcome_sdk

object ClassResolver {
    @JvmField
    val methodCache: MutableMap<Any?, Any?> = HashMap()

    @JvmStatic
    fun resolve(key: Char, length: Int, offset: Int): Any? = null

    @JvmStatic
    fun resolveClass(key: Char, length: Int, offset: Int): Any? = null
}
