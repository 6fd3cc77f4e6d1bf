/*
 * Splits the global watchlist screen into a view that hides the form and shows processing and the
 * outcome, and a presenter that submits the model and publishes the result.
 */
package com.telrofen.welcome_sdk.ui.global_watchlist

import com.telrofen.welcome_sdk.results.GlobalWatchlistResult
import com.telrofen.welcome_sdk.ui.BaseView

interface GlobalWatchlistContract {

    interface View : BaseView {
        fun hideForm()
        fun showProcessing()
        fun hideProcessing()
        fun showResult(success: Boolean)
    }

    interface Presenter {
        fun submitWatchlist(model: GlobalWatchlistModel)
        fun onDestroy()
        fun publishResult(result: GlobalWatchlistResult)
    }
}
