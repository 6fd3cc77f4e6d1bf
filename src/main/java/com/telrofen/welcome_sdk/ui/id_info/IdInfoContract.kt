/*
 * Splits the ID info screen into a presenter that adds the confirmed data, told whether the ID has
 * a back side, and a view that shows an error.
 */
package com.telrofen.welcome_sdk.ui.id_info

import com.telrofen.welcome_sdk.results.IdInfoResult
import com.telrofen.welcome_sdk.ui.BaseView

interface IdInfoContract {

    interface View : BaseView {
        fun showError()
    }

    interface Presenter {
        fun addOcrData(ocrDataToBeAdded: IdInfoModel, hasBackSide: Boolean)
        fun onDestroy()
        fun publishResult(result: IdInfoResult)
    }
}
