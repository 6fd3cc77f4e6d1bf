/*
 * The referred-to-executive screen's view, with nothing beyond BaseView.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

import com.telrofen.welcome_sdk.ui.BaseView

interface ReferredToExecutiveContract {

    interface View : BaseView
}
