/*
 * The consent screen can show a cancel dialog; its presenter submits the full name, shortenedNric
 * and whether the consent is for a third party.
 */
package com.telrofen.welcome_sdk.ui.user_consent

import com.telrofen.welcome_sdk.ui.BaseView

interface UserConsentContract {

    interface View : BaseView {
        fun showCancelDialog()
    }

    interface Presenter {
        fun submitUserConsent(fullName: String, shortenedNric: String, isThirdPartyConsent: Boolean)
        fun onDestroy()
    }
}
