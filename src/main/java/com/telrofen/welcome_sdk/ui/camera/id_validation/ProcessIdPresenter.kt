/*
 * Processes a scanned ID and decides how the flow ends. processId waits for the front and back
 * screen-recording modules, calls the repository on an IO thread, and stores the result and
 * summary on the main thread. checkResultsAndContinue then either publishes to the SDK's
 * ID-process bus or opens the referral screen. In test mode a dummy success is published after two
 * seconds instead. The stored result, summary and summary-screen flag are shared between these
 * steps.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

import io.reactivex.android.schedulers.AndroidSchedulers as b_2
import io.reactivex.disposables.CompositeDisposable as a_2
import io.reactivex.schedulers.Schedulers as e_2
import android.app.Activity
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.VideoRecordingStatus
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdSummary
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.ScreenRecordModule
import com.telrofen.welcome_sdk.results.IdProcessResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.isScanStatusOk
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import java.util.concurrent.TimeUnit

class ProcessIdPresenter constructor(
    private val repository: IncodeWelcomeRepository,
    private val mView: ProcessIdContract.View
) : BaseModulePresenter(mView), ProcessIdContract.Presenter {

    /**
     * Holds the processing subscription; onDestroy disposes it so a late response does not reach a
     * destroyed view.
     */
    private val disposables = a_2()
    private var idProcessResult: IdProcessResult? = null
    private var responseIdSummary: ResponseIdSummary? = null
    /**
     * When false, a failed check publishes the stored result instead of opening the referral
     * screen.
     */
    private var enableIdSummaryScreen:Boolean = true

    override fun onDestroy() {
        disposables.dispose()
    }

    override fun processId(liveness: Boolean) {
        if (!IncodeWelcome.getInstance().isTestMode) {
            disposables.add(
                VideoRecordingStatus.waitForModules(listOf(ScreenRecordModule.FRONT_ID, ScreenRecordModule.BACK_ID))
                    .andThen(repository.processId(liveness))
                    .subscribeOn(e_2.io())
                    .observeOn(b_2.mainThread())
                    .subscribe({
                        // The pair's first value is the result; the second, the summary, may be
                        // null.
                        idProcessResult = it.first as IdProcessResult
                        responseIdSummary = it.second as ResponseIdSummary?
                        checkResultsAndContinue()
                    },
                        {
                            // Without connectivity only a message is shown and nothing is
                            // published, so the flow stays open.
                            if (it.isNoConnectivityException()) {
                                mView.showNoNetworkMessage()
                            } else {
                                timber.log.Timber.e(it, "")
                                publishResult(IdProcessResult(ResultCode.ERROR))
                            }
                        }
                    )
            )
        } else {
            interruptIfEmulator()
        }
    }

    override fun publishResult() {
        // Falls back to an ERROR result if no response has been stored yet.
        publishResult(getIdProcessResult())
    }

    override fun setEnableIdSummaryScreen(enable:Boolean){
        this.enableIdSummaryScreen = enable;
    }

    private fun finishOrReferExecutive(allResultsOk: Boolean){
        if (allResultsOk) {
            publishResult()
        } else if(enableIdSummaryScreen){
            // Requires the view's context to be an Activity, or the cast throws.
            ReferredToExecutiveActivity.startForResult(mView.context as Activity)
        } else {
            publishResult()
        }
    }

    private fun publishResult(result: IdProcessResult) {
        publishResult(IncodeWelcome.getInstance().idProcessBus, result)
    }


    private fun checkResultsAndContinue() {

        val idFrontResult = repository.getIdFrontResult()
        val idBackResult = repository.getIdBackResult()
        val idProcessResponseInfo = responseIdSummary
        val result:Boolean

        // With no front result, the outcome counts as passed and is published.
        if(idFrontResult != null) {
            if (idFrontResult.chosenIdType != IdScan.IdType.PASSPORT) {
                // A successful summary means only the front status counts. Otherwise the back must
                // also pass: for a non-passport with no summary, front OK, back null and no skip
                // flag, the result is false, which opens referral if enabled.
                if (idProcessResponseInfo != null && idProcessResponseInfo.isSuccess) {
                    result =  idFrontResult.isScanStatusOk()
                } else {
                    // the back side counts as passed when it scanned OK or its capture was skipped
                    val skipBackIdCapture = repository.getIdFrontResult()?.skipBackIdCapture ?: false
                    val idBackResultOk = idBackResult != null && idBackResult.isScanStatusOk() || skipBackIdCapture
                    result =  idFrontResult.isScanStatusOk() && idBackResultOk
                }
            } else{
                // For passports only the front status is checked.
                result = idFrontResult.isScanStatusOk()
            }

            finishOrReferExecutive(result);
        }else{
            finishOrReferExecutive(true);
        }

    }

    private fun getIdProcessResult(): IdProcessResult {
        return idProcessResult ?: IdProcessResult(ResultCode.ERROR)
    }

    // in test mode, a dummy successful result is published after a short delay
    private fun interruptIfEmulator() {
        // The timer runs on the computation scheduler, so the dummy result is published from that
        // thread, not the main thread.
        io.reactivex.Completable.timer(2L, TimeUnit.SECONDS, e_2.computation())
            .doOnComplete { publishResult(IdProcessResult(ResultCode.SUCCESS, IncodeWelcome.OCRData.createDummy())) }
            .subscribe({}, timber.log.Timber::e)
    }
}
