/*
 * The processing screen's view adds nothing to BaseView; its presenter starts, publishes and tears
 * down processing.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

import com.telrofen.welcome_sdk.ui.BaseView

interface ProcessIdContract {

    interface View : BaseView

    interface Presenter {
        fun processId(liveness: Boolean)
        fun publishResult()
        fun setEnableIdSummaryScreen(enable: Boolean)
        fun onDestroy()
    }
}
