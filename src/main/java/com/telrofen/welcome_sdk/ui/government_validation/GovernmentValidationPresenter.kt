/*
 * Runs the government validation request for its screen and reports the outcome. validate fetches
 * the result on the io scheduler, maps it to an integer code on the main thread and routes that
 * code to a view callback; failures are logged and passed to view.onError. Subscriptions are held
 * in one CompositeDisposable that onDestroy disposes, and results are published to the SDK's
 * government validation bus through the base presenter.
 */
package com.telrofen.welcome_sdk.ui.government_validation

import io.reactivex.android.schedulers.AndroidSchedulers as b_2
import io.reactivex.disposables.CompositeDisposable as a_2
import io.reactivex.schedulers.Schedulers as e_2
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.utils.RxHelpers
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.GovernmentValidationResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter

class GovernmentValidationPresenter(
    private val repository: IncodeWelcomeRepository,
    private val view: GovernmentValidationContract.View
) : BaseModulePresenter(view), GovernmentValidationContract.Presenter {

    /**
     * Once disposed, any disposable added later is disposed at once.
     */
    private val disposables = a_2()

    override fun onDestroy() {
        disposables.dispose()
    }

    override fun publishResult(result: GovernmentValidationResult) {
        val governmentValidationBus = IncodeWelcome.getInstance().governmentValidationBus
        publishResult(governmentValidationBus, result)
    }

    /**
     * Only a status of 0 marks the result valid; null or any other value gives isValid false,
     * while the code stays SUCCESS.
     */
    fun publishSuccessResult(status: Int?) {
        publishResult(GovernmentValidationResult(ResultCode.SUCCESS, isValid = status == 0))
    }

    override fun validate() {

        // observeOn comes before map and doOnNext, so the view callbacks run on the main thread;
        // the success consumer does nothing because doOnNext has already acted.
        val disposable = repository
            .processGovernmentValidation()
            .subscribeOn(e_2.io())
            .observeOn(b_2.mainThread())
            .map {
                it.validationCode()
            }
            .doOnNext {
                // 0 means verified, 1 means not verified, any other value is an error code
                when (it) {
                    0 -> view.onIdentityVerified()
                    1 -> view.onIdentityNotVerified()
                    else -> view.onGovernmentValidationError(it)
                }
            }
            .subscribe(
                RxHelpers.noOpConsumer,
                { handleError(it) }
            )

        disposables.add(disposable)
    }

    /**
     * Logs the error with a decoded message through Timber, then hands it to the view.
     */
    private fun handleError(e: Throwable) {
        timber.log.Timber.e(
            e,
            ErrorMessageDecoder.decode(
                KeyEvent.getDeadChar(0, 0) + 208,
                "",
                View.MeasureSpec.makeMeasureSpec(0, 0) + 25,
                false,
                TextUtils.getCapsMode("", 0, 0) + 12
            ).intern()
        )
        view.onError(e)
    }
}
