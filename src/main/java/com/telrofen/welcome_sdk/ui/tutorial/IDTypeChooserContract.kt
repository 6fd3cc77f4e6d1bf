/*
 * The ID type chooser screen's view, which adds nothing to BaseView.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import com.telrofen.welcome_sdk.ui.BaseView

interface IDTypeChooserContract {

    interface View : BaseView
}
