package dj

import app.startup.ModuleHolder
import tracking.AbstractAnalyticsEvent

/**
 * The analytics of the flow's screens: each event goes out on the event socket.
 */
object AnalyticsTracker {
    fun track(event: AbstractAnalyticsEvent<*>) {
        ModuleHolder.appModule.socketManager.sendAnalytics(event.eventName, event.toJson())
    }
}
