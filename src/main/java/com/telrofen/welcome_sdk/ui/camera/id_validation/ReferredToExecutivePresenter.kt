package com.telrofen.welcome_sdk.ui.camera.id_validation

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.ui.BaseModulePresenter

/**
 * Presenter of the screen telling the user their ID goes to an executive for review.
 */
class ReferredToExecutivePresenter(
    private val repository: IncodeWelcomeRepository,
    view: ReferredToExecutiveContract.View
) : BaseModulePresenter(view)
