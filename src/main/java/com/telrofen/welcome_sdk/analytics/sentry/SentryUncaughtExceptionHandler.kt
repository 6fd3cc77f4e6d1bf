/*
 * Exposes the JVM-wide default uncaught exception handler as a property backed by Thread's static
 * methods, so any instance reads or replaces the same handler; Adapter provides one shared
 * instance.
 */
package com.telrofen.welcome_sdk.analytics.sentry

interface SentryUncaughtExceptionHandler {
    /**
     * The process-wide default [Thread.UncaughtExceptionHandler].
     */
    var defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler?
        get() = Thread.getDefaultUncaughtExceptionHandler()
        set(value) = Thread.setDefaultUncaughtExceptionHandler(value)

    class Adapter private constructor() : SentryUncaughtExceptionHandler {
        companion object {
            private val instance = Adapter()

            fun getInstance(): SentryUncaughtExceptionHandler = instance
        }
    }
}
