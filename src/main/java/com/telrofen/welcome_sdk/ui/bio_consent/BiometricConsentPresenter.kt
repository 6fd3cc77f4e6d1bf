/*
 * Sends the answer through the repository on an IO thread and handles the outcome on the main
 * thread. Success closes the screen. A lost connection shows the no-network message with a retry
 * of the same submission. Any other error is logged and the screen still closes.
 */
package com.telrofen.welcome_sdk.ui.bio_consent

import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/** Adds the user's answer to the biometric consent to the onboarding session, then closes the consent screen. */
class BiometricConsentPresenter(
    private val repository: IncodeWelcomeRepository,
    private val view: BiometricConsentContract.View
) : BiometricConsentContract.Presenter {

    private val disposables = CompositeDisposable()

    override fun submitConsent(accepted: Boolean, consentId: String) {
        disposables.add(
            repository.addConsent(accepted, consentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.closeScreen() }, {
                    // A retry resubmits the same answer and consent id, adding a new subscription
                    // to disposables.
                    if (it.isNoConnectivityException()) {
                        view.showNoNetworkMessage { submitConsent(accepted, consentId) }
                    } else {
                        Timber.e(it)
                        view.closeScreen()
                    }
                })
        )
    }
}
