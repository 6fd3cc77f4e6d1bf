package com.telrofen.welcome_sdk.ui

import io.reactivex.Observer

/**
 * Base of the module screens' presenters: a module ends by handing its result to the host on the module's bus,
 * then its screen closes.
 */
abstract class BaseModulePresenter(private val view: BaseView) {

    fun <T : Any> publishResult(bus: Observer<T>, result: T) {
        bus.onNext(result)
        view.closeScreen()
    }
}
