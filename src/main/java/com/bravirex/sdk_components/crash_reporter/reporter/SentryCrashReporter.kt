package com.bravirex.sdk_components.crash_reporter.reporter

import android.app.Application
import io.sentry.Sentry
import prefetch.SharedLock

/**
 * Reports the SDK's caught failures to Sentry (which drops them while no Sentry is set up).
 */
class SentryCrashReporter(
    private val application: Application,
    private val prefetchDataHolder: SharedLock,
) {
    fun report(thread: Thread, throwable: Throwable) {
        Sentry.captureException(throwable)
    }
}
