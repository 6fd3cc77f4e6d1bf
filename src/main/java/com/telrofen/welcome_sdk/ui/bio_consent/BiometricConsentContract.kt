/*
 * Biometric consent screen's view (plain BaseView) and the presenter call submitting its answer.
 */
package com.telrofen.welcome_sdk.ui.bio_consent

import com.telrofen.welcome_sdk.ui.BaseView

interface BiometricConsentContract {

    interface View : BaseView

    interface Presenter {
        fun submitConsent(accepted: Boolean, consentId: String)
    }
}
