/*
 * One shared instance with a static getCameraFacing that returns null and a mutable methodCache
 * map.
 */
package com.telrofen.welcome_sdk

object ReflectionLoader {
    @JvmStatic
    fun getCameraFacing(key: Char, length: Int, offset: Int): Any? = null

    @JvmField
    val methodCache: MutableMap<Any?, Any?> = HashMap()
}
