package dj

import app.startup.ModuleHolder
import kj.ErrorEvent

/**
 * Sends SDK events with the analytics, on the event socket.
 */
object EventTracker {
    fun track(event: ErrorEvent) {
        ModuleHolder.appModule.socketManager.sendAnalytics(ErrorEvent.NAME, event.toJson())
    }
}
