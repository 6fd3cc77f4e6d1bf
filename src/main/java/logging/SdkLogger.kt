/*
 * Writes messages to logcat under one fixed tag, at debug, info or error level.
 */
package logging

import android.util.Log

/**
 * The SDK's debug log.
 */
object SdkLogger {
    private const val TAG = "MetamapSdk"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }
}
