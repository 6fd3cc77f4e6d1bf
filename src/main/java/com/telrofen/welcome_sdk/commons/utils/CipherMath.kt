package com.telrofen.welcome_sdk.commons.utils

/**
 * Grid-index helper that only ValidationUtils' string-hiding code uses; in its smallest form it
 * resolves nothing (the index is returned as given).
 */
object CipherMath {
    object Index {
        @JvmStatic
        fun shift(index: Int, size: Int, step: Int, modulus: Int): Int = index
    }
}
