/*
 * Runs the antifraud check through the repository on an I/O thread and handles the outcome on the
 * main thread. A completed call is published as an AntifraudResult on the SDK's antifraud bus.
 * Connectivity failures show a retry prompt and publish nothing. The subscription lives in a
 * disposable bag that onDestroy clears.
 */
package com.telrofen.welcome_sdk.ui.antifraud

import io.reactivex.android.schedulers.AndroidSchedulers as MainThreadScheduler
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import io.reactivex.schedulers.Schedulers as WorkSchedulers
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAntifraud
import com.telrofen.welcome_sdk.results.AntifraudResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import timber.log.Timber as Logger
import java.net.UnknownHostException

class AntifraudPresenter(private val repository: IncodeWelcomeRepository, private val view: AntifraudContract.View) : BaseModulePresenter(view), AntifraudContract.Presenter {

    private val compositeDisposable: DisposableBag = DisposableBag()

    override fun onDestroy() {
        // Once disposed, the bag also disposes anything added later, so a retry after destroy
        // never runs.
        compositeDisposable.dispose()
    }

    override fun processAntifraud() {
        compositeDisposable.add(
            repository.processAntifraud()
                .subscribeOn(WorkSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(
                    { response: ResponseAntifraud ->
                        publishResult(AntifraudResult(ResultCode.SUCCESS, response.isSuccess()))
                    },
                    {
                        // Each retry calls processAntifraud again, which adds a fresh subscription
                        // to the same bag.
                        if (it is NoConnectivityException || it is UnknownHostException) {
                            // Let the user retry the request once the connection is back
                            view.showNoNetworkMessage { processAntifraud() }
                        } else {
                            Logger.d(it, "")
                            // SUCCESS only means the call finished; whether the check passed
                            // travels as response.isSuccess().
                            publishResult(AntifraudResult(ResultCode.ERROR))
                        }
                    }
                )
        )
    }

    fun publishResult(result: AntifraudResult) {
        // The bus is fetched from the singleton on every publish, then handed to the base-class
        // overload.
        val bus = IncodeWelcome.getInstance().getAntifraudBus()
        publishResult(bus, result)
    }

}
