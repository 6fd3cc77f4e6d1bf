/*
 * Gives back the view it was built with from provideLoginView.
 */
package com.telrofen.welcome_sdk.ui.government_validation

class GovernmentValidationPresenterModule(
    private val view: GovernmentValidationContract.View
) {
    fun provideLoginView(): GovernmentValidationContract.View {
        return view
    }
}
