/*
 * Shows a bare progress bar while the presenter processes the captured ID. safeOnCreate builds the
 * presenter from the base activity's repo and this activity as its view. It then hands the
 * presenter the summary-screen flag and starts processing with the NFC-images flag, both read from
 * the intent. The no-network retry repeats that same processing call. When the
 * referred-to-executive screen comes back, the presenter is asked to publish, and on destroy the
 * presenter is torn down before the base activity.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity

/**
 * Shows progress while the server processes the captured ID; the presenter publishes the result on the ID process
 * bus, after the referred-to-executive screen when the ID's results are not all good.
 */
class ProcessIdActivity : BaseActivity(), ProcessIdContract.View {

    /**
     * Assigned by the injector call in safeOnCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: ProcessIdPresenter

    override val screenName: ScreenName
        get() = ScreenName.VALIDATION

    override val module: Modules
        get() = Modules.PROCESS_ID

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        setContentView(ProgressBar(this))
        ProcessIdActivity_MembersInjector.injectMPresenter(
            this,
            ProcessIdPresenter_Factory.newInstance(
                repo,
                ProcessIdPresenterModule_ProvideProcessIdViewFactory.provideProcessIdView(ProcessIdPresenterModule(this))
            )
        )
        // Set before the first processId call; an absent extra means the summary screen is
        // enabled.
        mPresenter.setEnableIdSummaryScreen(intent.getBooleanExtra(EXTRA_ENABLE_ID_SUMMARY_SCREEN, true))
        // An absent extra means false; the value is captured once and reused by the retry action
        // below.
        val processNfcImages = intent.getBooleanExtra(EXTRA_PROCESS_NFC_IMAGES, false)
        // Retrying reruns the whole processing with the flag read at creation.
        setNoNetworkSnackbarRetryAction { mPresenter.processId(processNfcImages) }
        mPresenter.processId(processNfcImages)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked, so both the continue button (RESULT_OK) and a back press
        // (RESULT_CANCELED) lead to publishing.
        if (requestCode == ReferredToExecutiveActivity.REQUEST_CODE) {
            mPresenter.publishResult()
        }
    }

    override fun safeOnDestroy() {
        // The presenter goes first, while the base activity is still intact.
        mPresenter.onDestroy()
        super.safeOnDestroy()
    }

    companion object {
        const val EXTRA_PROCESS_NFC_IMAGES = "processNfcImages"
        const val EXTRA_ENABLE_ID_SUMMARY_SCREEN = "enableIdSummaryScreen"
    }
}
