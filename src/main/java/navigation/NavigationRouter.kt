package navigation

import android.app.Activity
import androidx.fragment.app.FragmentManager
import app.startup.ModuleHolder
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import locationmodel.LocationData
import screens.FragmentScreen

/**
 * Moves between the flow's screens in the verification activity that is shown.
 */
class NavigationRouter {
    private var activity: VerificationActivity? = null

    /**
     * The location a location step found, for the steps after it.
     */
    private var locationData: LocationData? = null

    fun attach(activity: VerificationActivity) {
        this.activity = activity
    }

    fun detach(activity: VerificationActivity) {
        if (this.activity === activity) this.activity = null
    }

    fun navigateTo(screen: FragmentScreen) {
        activity?.show(screen)
    }

    /**
     * Goes back one screen; from the first one the flow is closed.
     */
    fun back() {
        val fragmentManager = activity?.supportFragmentManager ?: return
        if (fragmentManager.backStackEntryCount > 0) fragmentManager.popBackStack() else close()
    }

    /**
     * Leaves every screen above the first, so that going back returns to it.
     */
    fun clearStack() {
        activity?.supportFragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /** How many screens can be gone back from. */
    fun backStackDepth(): Int = activity?.supportFragmentManager?.backStackEntryCount ?: 0

    fun openNextStep() {
        ModuleHolder.appModule.navigationDestinationFactory.openNextStep()
    }

    /**
     * The flow has ended: the host gets RESULT_OK.
     */
    fun finish() {
        activity?.finishVerification(Activity.RESULT_OK)
    }

    /**
     * The user left the flow: the host gets RESULT_CANCELED.
     */
    fun close() {
        activity?.finishVerification(Activity.RESULT_CANCELED)
    }

    fun getLocationData(): LocationData? = locationData

    fun setLocationData(data: LocationData?) {
        locationData = data
    }
}
