/*
 * Hands the consent screen to its presenter as the presenter's view.
 */
package com.telrofen.welcome_sdk.ui.user_consent

class UserConsentPresenterModule(private val view: UserConsentContract.View) {

    fun provideUserConsentView(): UserConsentContract.View = view
}
