package analytics

import dj.AnalyticsTracker
import tracking.AbstractAnalyticsEvent

/**
 * Sends a screen's analytics event.
 */
fun track(event: AbstractAnalyticsEvent<*>) = AnalyticsTracker.track(event)
