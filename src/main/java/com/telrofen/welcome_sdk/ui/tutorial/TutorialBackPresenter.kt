package com.telrofen.welcome_sdk.ui.tutorial

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.ui.BaseModulePresenter

/**
 * Back-side presenter: cancelling writes only the back result and backIdScanBus, never the front
 * ones.
 */
class TutorialBackPresenter(private val repository: IncodeWelcomeRepository, view: TutorialContract.View) : BaseModulePresenter(view), TutorialContract.Presenter {

    private val tutorialView: TutorialContract.View = view

    override fun onDestroy() {

    }

    /**
     * Creates an IdScanResult with a status = -2 and publishes it to the backIdScanBus
     */
    override fun submitCancelledResult() {
        // The result is persisted before it is published, so the repository already holds it when
        // bus subscribers react.
        val cancelledIdScanResult = IdScanResult(status = -2)
        // Submit the info to the repository
        repository.persistIdBackResult(cancelledIdScanResult)
        // Publish the result to the backIdScanBus
        publishResult(IncodeWelcome.getInstance().backIdScanBus, cancelledIdScanResult)

    }
}
