package com.telrofen.welcome_sdk.ui.tutorial

/**
 * Holds only the view given at construction, for presenter injection.
 */
class TutorialPresenterModule (

        /**
         * The view to be injected into the presenter.
         */

        val mView: TutorialContract.View

) {
    /**
     * Returns the tutorial view held by this module.
     */

    fun provideTutorialPresenterView(): TutorialContract.View {
        // Hands back that same instance on every call.
        return mView
    }
}
