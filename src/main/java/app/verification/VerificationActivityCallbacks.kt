/*
 * Reports the start and the end of a verification from the lifecycle callbacks of
 * VerificationActivity. onActivityPaused records whether the activity is changing configuration,
 * and the next onActivityCreated reads that flag and then clears it. Every other activity and
 * every other callback is ignored.
 */
package app.verification

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity

abstract class VerificationActivityCallbacks : Application.ActivityLifecycleCallbacks {
    // Set while the verification activity is recreated for a configuration change,
    // so the recreation is not reported as a new start.
    private var configurationChanging = false

    abstract fun onVerificationStarted()

    abstract fun onVerificationFinished()

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        if (activity is VerificationActivity) {
            if (!configurationChanging) {
                onVerificationStarted()
            }

            // Cleared after each creation so that a later real start is reported again.
            configurationChanging = false
        }
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) {
        if (activity is VerificationActivity) {
            // isFinishing is true only when the activity is being closed, not just paused, so this
            // marks the end of verification.
            val isVerificationFinished = activity.isFinishing

            if (isVerificationFinished) {
                onVerificationFinished()
            }

            // Saved here so that onActivityCreated for the recreated instance can see it.
            configurationChanging = activity.isChangingConfigurations
        }
    }

    override fun onActivityPreCreated(activity: Activity, bundle: Bundle?) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
