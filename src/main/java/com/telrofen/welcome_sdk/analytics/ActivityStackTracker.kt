/*
 * Keeps a list of live activities, filled by the create callback and pruned by the destroy
 * callback, so finishActivities can finish them all at once and empty the list.
 */
package com.telrofen.welcome_sdk.analytics

import android.app.Activity
import android.os.Bundle

/**
 * An implementation of ActivityLifecycleListener that purpose is to tracks activities stack
 * and provides a possibility to finish activities from the stack.
 */
internal class ActivityStackTracker : ActivityLifecycleListener() {

    private val activities = mutableListOf<Activity>()

    fun finishActivities(): Boolean {
        if (activities.size <= 0) {
            return false
        }

        // Walks a copy of the list and yields true if any activity was still running and got
        // finished: [finishing, running] gives true, [finishing] gives false.
        val activityWasFinished = activities.toList().fold(false) { finished, activity ->
            when {
                !activity.isFinishing -> {
                    activity.finish()
                    true
                }
                else -> finished
            }
        }

        // Cleared even if nothing was finished, so a second call returns false until new
        // activities are created.
        activities.clear()
        return activityWasFinished
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)

        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)

        activities.remove(activity)
    }
}
