/*
 * Keeps the view passed at construction and returns that same instance from its provider method.
 */
package com.telrofen.welcome_sdk.ui.bio_consent

class BiometricConsentPresenterModule(val view: BiometricConsentContract.View) {

    fun provideBiometricConsentView(): BiometricConsentContract.View {
        val view = this.view
        return view
    }
}
