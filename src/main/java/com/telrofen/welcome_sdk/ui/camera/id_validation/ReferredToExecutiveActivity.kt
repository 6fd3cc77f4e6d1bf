/*
 * Shows a fixed layout that tells the user their ID goes to an executive. The continue button, its
 * only action, sets RESULT_OK and closes the screen. It is opened through startForResult with
 * REQUEST_CODE, which the ID processing screen matches in onActivityResult before publishing its
 * result.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity

/**
 * Tells the user their ID is referred to an executive for review; continuing returns to the screen that opened it.
 */
class ReferredToExecutiveActivity : BaseActivity(), ReferredToExecutiveContract.View {

    /**
     * Assigned by the injector call in safeOnCreate.
     */
    lateinit var mPresenter: ReferredToExecutivePresenter

    override val screenName: ScreenName
        get() = ScreenName.VALIDATION

    override val module: Modules
        get() = Modules.PROCESS_ID

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        setContentView(R.layout.onboard_sdk_activity_referred_to_executive)
        ReferredToExecutiveActivity_MembersInjector.injectMPresenter(
            this,
            ReferredToExecutivePresenter_Factory.newInstance(
                repo,
                ReferredToExecutivePresenterModule(this).provideReferredToExecutiveView()
            )
        )
        // requireViewById throws if the layout lacks continueButton.
        requireViewById<View>(R.id.continueButton).setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        /**
         * ProcessIdActivity compares against this constant, so changing it here changes both
         * sides.
         */
        const val REQUEST_CODE = 7301

        /**
         * Started for a result so the caller's onActivityResult receives REQUEST_CODE.
         */
        fun startForResult(activity: Activity) {
            activity.startActivityForResult(Intent(activity, ReferredToExecutiveActivity::class.java), REQUEST_CODE)
        }
    }
}
