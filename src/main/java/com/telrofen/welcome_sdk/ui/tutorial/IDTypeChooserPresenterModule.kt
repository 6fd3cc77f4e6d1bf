package com.telrofen.welcome_sdk.ui.tutorial

/**
 * Holds only the view given at construction, for presenter injection.
 */
class IDTypeChooserPresenterModule (

    /**
     * The view to be injected into the presenter.
     */

    val mView: IDTypeChooserContract.View

) {
    /**
     * Returns the ID type chooser view held by this module.
     */

    fun provideIDTypeChooserView(): IDTypeChooserContract.View {
        // Hands back that same instance on every call.
        return mView
    }
}
