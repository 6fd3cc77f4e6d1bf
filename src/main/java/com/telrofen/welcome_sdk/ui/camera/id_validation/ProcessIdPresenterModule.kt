/*
 * Stores a ProcessIdContract.View given at construction and returns that same instance from both
 * accessors.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

class ProcessIdPresenterModule {
    fun getMView(): ProcessIdContract.View {
        return view
    }

    /**
     * Set once by the constructor and never reassigned.
     */
    private val view: ProcessIdContract.View

    constructor(mView: ProcessIdContract.View) {
        this.view = mView
    }

    fun provideProcessIdView(): ProcessIdContract.View {
        return view
    }
}
