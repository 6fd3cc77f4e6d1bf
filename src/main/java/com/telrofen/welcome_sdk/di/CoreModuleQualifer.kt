package com.telrofen.welcome_sdk.di

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** Names the core module's shared coroutine scope, which the screens' modules ask for by it. */
object CoreModuleQualifer {
    fun coroutineScopeQualifier(): Qualifier = named("coreCoroutineScope")
}
