/*
 * The tutorial's view, plus a presenter that submits a cancelled result and has an onDestroy.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import com.telrofen.welcome_sdk.ui.BaseView

interface TutorialContract {

    interface View : BaseView

    interface Presenter {
        fun onDestroy()
        fun submitCancelledResult()
    }
}
