package dj

/**
 * The analytics of the flow's screens; no member is called yet.
 */
object AnalyticsTracker
