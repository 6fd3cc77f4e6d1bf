/*
 * Supplies the shared helpers: session holder, base URLs, JSON parser, country list, app info,
 * settings and navigation router.
 */
package modules

import app.settings.SettingsStore
import appinfo.AppCommonInfo
import kotlinx.serialization.json.Json
import navigation.NavigationRouter
import prefetch.SharedLock
import repo.CountriesRepo
import url.UrlManager

/**
 * Shared helpers that every other module is built from.
 */
interface ToolsModule {
    /**
     * The SharedLock that UrlManager and NavigationDestinationFactory read the session from.
     */
    fun prefetchDataHolder(): SharedLock

    fun countriesRepo(): CountriesRepo

    fun urlManager(): UrlManager

    fun parser(): Json

    fun commonInfo(): AppCommonInfo

    fun systemSettings(): SettingsStore

    fun navigationRouter(): NavigationRouter
}
