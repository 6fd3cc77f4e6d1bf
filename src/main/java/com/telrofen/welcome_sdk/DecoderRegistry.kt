/*
 * One shared map, and loadClass and resolveClass, which both return null for any key, length and
 * offset.
 */
package com.telrofen.welcome_sdk

object DecoderRegistry {
    @JvmStatic
    fun loadClass(key: Char, length: Int, offset: Int): Any? = null

    @JvmField
    val methodCache: MutableMap<Any?, Any?> = HashMap()

    @JvmStatic
    fun resolveClass(key: Char, length: Int, offset: Int): Any? = null
}
