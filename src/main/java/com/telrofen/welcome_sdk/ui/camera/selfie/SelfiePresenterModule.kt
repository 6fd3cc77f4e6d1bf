/*
 * Holds the selfie view it is given and returns that same instance when asked.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie

class SelfiePresenterModule(private val mView: SelfieContract.View) {
    fun provideSelfieView(): SelfieContract.View {
        return mView
    }
}
