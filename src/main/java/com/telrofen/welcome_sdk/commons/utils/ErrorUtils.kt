package com.telrofen.welcome_sdk.commons.utils

import retrofit2.HttpException

object ErrorUtils {

    /** The HTTP status of a refused request; null for any other error. */
    @JvmStatic
    fun getErrorCode(error: Throwable): Int? = (error as? HttpException)?.code()

    /**
     * Whether a request refused with [code] would be refused again: any client error but a timed-out (408) or
     * throttled (429) one.
     */
    @JvmStatic
    fun isNonRetryableError(code: Int?): Boolean = code != null && code in 400..499 && code != 408 && code != 429
}
