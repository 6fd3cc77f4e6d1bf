/*
 * Koin module that builds a fresh PermissionViewModel per request, resolving its four constructor
 * arguments by type.
 */
package com.telrofen.welcome_sdk.ui.permission_onboarding.di

import com.telrofen.welcome_sdk.ui.permission_onboarding.viewmodel.PermissionViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

internal fun permissionOnboardingModule(): Module = module {
    factory {
        PermissionViewModel(
            get(), get(), get(), get()
        )
    }
}
