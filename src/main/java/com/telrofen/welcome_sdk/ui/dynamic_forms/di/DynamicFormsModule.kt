/*
 * Registers the Koin view model definitions for the dynamic form screens, which a caller installs
 * by loading the module this function returns. The form and phone input view models take
 * caller-supplied parameters, and the other four have every constructor argument resolved from the
 * graph.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.di

import com.telrofen.welcome_sdk.data.local.CountryListProvider
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.FormsCountrySelectorViewModel
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.FormsDateInputViewModel
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.FormsPhoneInputViewModel
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.FormsTextInputViewModel
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.FormsYesNoViewModel

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

/**
 * Callers must pass the parameters in the stated order, because args[1] fills the second
 * constructor argument and args[0] the third.
 */
fun dynamicFormsModule() = module {
    // Parameters: the DynamicForms module first, then the ActivityActionsHandler.
    viewModel { args ->
        DynamicFormsViewModel(
            androidApplication(),
            args[1],
            args[0],
            get(),
        )
    }

    // The country list is loaded from the Android context each time this view model is created,
    // and get<String>() fails unless a String is defined in the graph.
    viewModel { args ->
        FormsPhoneInputViewModel(
            args.get(),
            CountryListProvider.getCountries(androidContext()),
            get(),
            get<String>(),
        )
    }

    // viewModelOf resolves each constructor parameter from the graph by type.
    viewModelOf(::FormsTextInputViewModel)

    viewModelOf(::FormsCountrySelectorViewModel)

    viewModelOf(::FormsYesNoViewModel)

    viewModelOf(::FormsDateInputViewModel)
}
