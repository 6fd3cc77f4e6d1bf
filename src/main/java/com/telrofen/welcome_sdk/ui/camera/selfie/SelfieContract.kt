/*
 * Declares the selfie screen's view as a BaseView with nothing added.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie

import com.telrofen.welcome_sdk.ui.BaseView

interface SelfieContract {

    interface View : BaseView
}
