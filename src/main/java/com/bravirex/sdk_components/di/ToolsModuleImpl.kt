package com.bravirex.sdk_components.di

import android.app.Application
import kotlinx.serialization.json.Json
import repo.CountriesRepo
import common.CommonInfo
import modules.ToolsModule
import prefetch.SharedLock
import url.UrlManager

/**
 * prefetchDataHolder comes from the caller rather than being built here, so one instance is shared
 * with every module it is passed to.
 */
internal class ToolsModuleImpl(
    private val application: Application,
    private val prefetchDataHolder: SharedLock,
) : ToolsModule {

    /**
     * Unknown keys are skipped and lenient syntax is accepted instead of failing the decode.
     */
    private val parser = lazy {
        Json {
            ignoreUnknownKeys = true
            isLenient = true
        }
    }

    private val urlManager = lazy { UrlManager(prefetchDataHolder()) }

    private val commonInfo = lazy { CommonInfo(application) }

    private val countriesRepo = lazy { CountriesRepo(application) }

    override fun prefetchDataHolder(): SharedLock = prefetchDataHolder

    override fun countriesRepo(): CountriesRepo = countriesRepo.value

    override fun urlManager(): UrlManager = urlManager.value

    override fun parser(): Json = parser.value

    override fun commonInfo(): CommonInfo = commonInfo.value
}
