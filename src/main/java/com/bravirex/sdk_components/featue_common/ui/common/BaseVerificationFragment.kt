package com.bravirex.sdk_components.featue_common.ui.common

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.startup.ModuleHolder
import app.verification.ToolbarHost
import coil.ImageLoader
import coil.imageLoader
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.appearance_data.AppearanceData
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import navigation.NavigationRouter

/**
 * A screen of the flow: it reads the joined flow and its look, moves on through [navigation], and
 * sets up the toolbar and powered-by view its layout holds.
 */
abstract class BaseVerificationFragment(@LayoutRes layoutId: Int) : Fragment(layoutId), ToolbarHost {

    abstract val screenName: String

    protected val navigation: NavigationRouter
        get() = ModuleHolder.toolsModule.navigationRouter()

    protected val flowData: VerificationFlow
        get() = ModuleHolder.toolsModule.prefetchDataHolder().verificationFlow()

    protected val colors: AppearanceData
        get() = ModuleHolder.toolsModule.prefetchDataHolder().appearanceData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MetamapToolbar>(R.id.toolbar)?.let(::initToolbar)
        view.findViewById<View>(R.id.tvPoweredBy)?.let { initPoweredByView(it) }
    }

    override fun initToolbar(toolbar: MetamapToolbar) = configureToolbar(toolbar)

    open fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.onBackClick { navigation.back() }
        toolbar.onCloseClick { showFinishVerificationDialog() }
    }

    override fun initPoweredByView(poweredBy: View, visible: Boolean) {
        poweredBy.visibility = if (visible && colors.showPoweredBy) View.VISIBLE else View.GONE
    }

    protected fun appearanceManager(): AppearanceManager = ModuleHolder.appModule.appearanceManager

    protected fun imageLoader(): ImageLoader = requireContext().imageLoader

    /**
     * The verification activity's own back handling.
     */
    protected fun activityBackCallback(): OnBackPressedCallback = (requireActivity() as VerificationActivity).backCallback

    protected fun onBackPressedCallback(body: () -> Unit) = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = body()
    }

    /**
     * Ends the flow early; the host gets RESULT_CANCELED.
     */
    protected fun closeVerification() = navigation.close()

    internal fun showFinishVerificationDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.metamap_label_want_to_leave_verification)
            .setPositiveButton(R.string.metamap_label_exit) { _, _ -> closeVerification() }
            .setNegativeButton(R.string.metamap_label_cancel, null)
            .show()
    }

    /**
     * The screen stops taking touches, as while it waits for the service; its views keep their
     * own enabled states.
     */
    protected fun disableViews() =
        requireActivity().window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

    protected fun enableViews() = requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

    /**
     * [onDismiss] runs when the user closes the dialog, whatever [errorType] is. A missing title or
     * subtitle is the error type's own.
     */
    protected fun showErrorDialog(
        title: String?,
        subtitle: String?,
        errorType: MediaVerificationError?,
        onDismiss: () -> Unit
    ) {
        AlertDialog.Builder(requireContext())
            .setTitle(title ?: errorType?.let { getString(it.title) })
            .setMessage(subtitle ?: errorType?.let { getString(it.subtitle) })
            .setPositiveButton(errorType?.primaryButtonLabel ?: R.string.metamap_lable_ok, null)
            .setOnDismissListener { onDismiss() }
            .show()
    }
}
