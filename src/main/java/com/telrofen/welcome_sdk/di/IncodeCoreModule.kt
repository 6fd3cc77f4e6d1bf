/*
 * Registers core SDK helpers in a Koin module so they can be injected. Single definitions keep one
 * shared instance for the app, while factory definitions build a new object on every request.
 * Several entries read repositories, config and the video streaming manager from the IncodeWelcome
 * instance returned by getInstance().
 */
package com.telrofen.welcome_sdk.di

import android.app.Activity
import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.telrofen.welcome_sdk.DelayedOnboardingHandler
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.IntentLauncher
import com.telrofen.welcome_sdk.commons.OpenTokBinder
import com.telrofen.welcome_sdk.commons.PermissionManager
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.commons.utils.ConnectivityChecker
import com.telrofen.welcome_sdk.commons.utils.DeviceEnvironmentChecker
import com.telrofen.welcome_sdk.commons.utils.EventUtilsWrapper
import com.telrofen.welcome_sdk.commons.utils.LocaleUtils
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val incodeCoreModule = module {
    // Needs an Activity bound in Koin when resolved; as a factory, each injection gets a new
    // launcher.
    factory {
        IntentLauncher(get<Activity>())
    }

    single { PermissionManager(get()) }

    single { DeviceEnvironmentChecker(get(), get()) }

    factory {
        ConnectivityChecker(get())
    }

    factory { get<Context>().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager }

    single { IncodeWelcome.getInstance() }

    single { get<IncodeWelcome>().incodeWelcomeRepositoryComponent.incodeRepository }

    single { get<IncodeWelcome>().delayedOnboardingRepositoryComponent.delayedOnboardingRepository }

    single { DelayedOnboardingHandler.getInstance() }

    // A factory, so each injection reads internalConfig again instead of keeping the first value.
    factory { get<IncodeWelcome>().internalConfig }

    single { ScreenNameHolder() }

    factory { get<IncodeWelcome>().videoStreamingManager }

    factory { OpenTokBinder(get(), get()) }

    factory { EventUtilsWrapper(get(), get(), get()) }

    // SupervisorJob stops one failing child coroutine from cancelling the scope and its siblings;
    // the qualifier keeps this binding apart from other CoroutineScope bindings.
    single<CoroutineScope>(CoreModuleQualifer.coroutineScopeQualifier()) {
        CoroutineScope(SupervisorJob())
    }

    single { PhoneNumberUtil.createInstance(androidContext().applicationContext) }

    // Computed once at first resolution, so later locale changes are not reflected.
    single { LocaleUtils.getLocale(androidContext().applicationContext) }
}
