package com.telrofen.welcome_sdk.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.Modules

/**
 * Base of the module screens, and the part of each screen's contract view that all share. A screen builds itself in [safeOnCreate] and lets go in
 * [safeOnDestroy]; both run only while the SDK is started (a screen brought back after the
 * process was gone closes instead).
 */
abstract class BaseActivity : AppCompatActivity(), BaseView {

    abstract val screenName: ScreenName

    abstract val module: Modules

    /** The onboarding's repository, from the SDK's repository component. */
    val repo: IncodeWelcomeRepository
        get() = IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent.incodeRepository

    private var created = false
    private var noNetworkRetryAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            IncodeWelcome.getInstance()
        } catch (e: IllegalStateException) {
            finish()
            return
        }
        created = true
        repo.currentScreenName = screenName
        safeOnCreate(savedInstanceState)
    }

    /** The shown screen is the one the SDK's events name. */
    override fun onResume() {
        super.onResume()
        if (created) {
            repo.currentScreenName = screenName
        }
    }

    open fun safeOnCreate(savedInstanceState: Bundle?) {
    }

    override fun onDestroy() {
        if (created) {
            safeOnDestroy()
        }
        super.onDestroy()
    }

    open fun safeOnDestroy() {
    }

    /**
     * Asks the user whether to leave the module; [onConfirm] runs when they do, [onCancel] when they stay.
     */
    fun handleExit(onConfirm: DialogInterface.OnClickListener) = handleExit(onConfirm, null)

    fun handleExit(onConfirm: DialogInterface.OnClickListener, onCancel: DialogInterface.OnClickListener?) {
        AlertDialog.Builder(this)
            .setTitle(R.string.onboard_sdk_exit_dialog_title)
            .setMessage(R.string.onboard_sdk_exit_dialog_message)
            .setPositiveButton(R.string.onboard_sdk_exit_dialog_button_positive, onConfirm)
            .setNegativeButton(R.string.onboard_sdk_exit_dialog_button_negative, onCancel)
            .show()
    }

    override val context: Context
        get() = this

    override val screenDensity: Float
        get() = resources.displayMetrics.density

    override val screenWidth: Int
        get() = resources.displayMetrics.widthPixels

    override val screenHeight: Int
        get() = resources.displayMetrics.heightPixels

    /** The retry a no-network message shown without one offers (a screen's retry of what it was doing). */
    fun setNoNetworkSnackbarRetryAction(action: () -> Unit) {
        noNetworkRetryAction = action
    }

    override fun showNoNetworkMessage() = showNoNetworkMessage(noNetworkRetryAction)

    override fun showNoNetworkMessage(retryCallback: (() -> Unit)?) {
        AlertDialog.Builder(this)
            .setMessage(R.string.onboard_sdk_no_internet_connection)
            .apply { if (retryCallback != null) setPositiveButton(R.string.onboard_sdk_retry) { _, _ -> retryCallback() } }
            .show()
    }

    override fun closeScreen() {
        finish()
    }
}
