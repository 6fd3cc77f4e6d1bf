/*
 * Splits government validation into a presenter that validates and publishes the result, and a
 * view told whether the identity was verified, or given an error code or a thrown error.
 */
package com.telrofen.welcome_sdk.ui.government_validation

import com.telrofen.welcome_sdk.results.GovernmentValidationResult
import com.telrofen.welcome_sdk.ui.BaseView

interface GovernmentValidationContract {

    interface View : BaseView {
        fun onIdentityVerified()
        fun onIdentityNotVerified()
        fun onGovernmentValidationError(errorCode: Int)
        fun onError(throwable: Throwable)
    }

    interface Presenter {
        fun validate()
        fun onDestroy()
        fun publishResult(result: GovernmentValidationResult)
    }
}
