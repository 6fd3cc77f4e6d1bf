/*
 * Supplies shared utilities to the other modules: a Json parser, URL manager, app info, countries
 * repo, settings store and navigation router, each built lazily once on first request. The
 * prefetch SharedLock passed to the constructor is not wrapped and is returned as is.
 */
package com.bravirex.sdk_components.di

import android.app.Application
import app.settings.SettingsStore
import kotlinx.serialization.json.Json
import repo.CountriesRepo
import appinfo.AppCommonInfo as CommonInfo
import modules.ToolsModule
import navigation.NavigationRouter
import prefetch.SharedLock
import url.UrlManager

internal class ToolsModuleImpl(
    private val application: Application,
    private val prefetchDataHolder: SharedLock,
) : ToolsModule {

    /**
     * ignoreUnknownKeys lets payloads carry fields the target class lacks without throwing, and
     * isLenient accepts relaxed JSON such as unquoted strings.
     */
    private val parser = lazy {
        Json {
            ignoreUnknownKeys = true
            isLenient = true
        }
    }

    /**
     * Gets the same SharedLock passed into the constructor, so the URL manager and every
     * prefetchDataHolder() caller share one object.
     */
    private val urlManager = lazy { UrlManager(prefetchDataHolder()) }

    private val commonInfo = lazy { CommonInfo(application) }

    private val countriesRepo = lazy { CountriesRepo(application) }

    private val systemSettings = lazy { SettingsStore(application) }

    private val navigationRouter = lazy { NavigationRouter() }

    override fun prefetchDataHolder(): SharedLock = prefetchDataHolder

    override fun countriesRepo(): CountriesRepo = countriesRepo.value

    override fun urlManager(): UrlManager = urlManager.value

    override fun parser(): Json = parser.value

    override fun commonInfo(): CommonInfo = commonInfo.value

    override fun systemSettings(): SettingsStore = systemSettings.value

    override fun navigationRouter(): NavigationRouter = navigationRouter.value
}
