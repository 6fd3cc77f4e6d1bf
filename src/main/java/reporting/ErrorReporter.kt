package reporting

import io.sentry.Sentry

/**
 * Reports a failure the SDK caught and went on from, to Sentry as SentryCrashReporter does.
 */
object ErrorReporter {
    fun report(message: String) {
        Sentry.captureMessage(message)
    }
}
