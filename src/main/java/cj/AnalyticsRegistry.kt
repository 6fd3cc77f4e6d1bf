package cj

import app.settings.SettingsStore
import prefetch.SharedLock

/**
 * The analytics of a session; no member is called yet.
 */
class AnalyticsRegistry(
    private val settingsStore: SettingsStore,
    private val prefetchDataHolder: SharedLock,
)
