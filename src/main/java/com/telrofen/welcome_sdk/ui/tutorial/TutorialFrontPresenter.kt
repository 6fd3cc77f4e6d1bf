package com.telrofen.welcome_sdk.ui.tutorial

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.ui.BaseModulePresenter

/**
 * Front-side counterpart of TutorialBackPresenter, touching only the front result and
 * frontIdScanBus.
 */
class TutorialFrontPresenter(private val repository: IncodeWelcomeRepository, private val tutorialView: TutorialContract.View) : BaseModulePresenter(tutorialView), TutorialContract.Presenter {

    override fun onDestroy() {

    }

    /**
     * Creates an IdScanResult with a status = -2 and publishes it to the frontIdScanBus
     */
    override fun submitCancelledResult() {
        // Persisted before publishing, so the repository already holds this result when
        // frontIdScanBus subscribers react.
        val cancelledIdScanResult = IdScanResult(status = -2)
        // Submit the info to the repository
        repository.persistIdFrontResult(cancelledIdScanResult)
        // Publish the result to the frontIdScanBus
        publishResult(IncodeWelcome.getInstance().frontIdScanBus, cancelledIdScanResult)
    }

}
