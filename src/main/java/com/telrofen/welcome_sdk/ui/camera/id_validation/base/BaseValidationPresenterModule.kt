/*
 * Returns the given view to the presenter's factory unchanged.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base

class BaseValidationPresenterModule(private val view: BaseValidationContract.View) {

    fun provideBaseValidationView(): BaseValidationContract.View {
        return view
    }
}
