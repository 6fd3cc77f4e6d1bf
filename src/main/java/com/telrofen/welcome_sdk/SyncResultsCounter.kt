/*
 * Splits a sync total into failures and successes, taking the list size as successes: total 5 with
 * a 3-item list gives (2, 3).
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity

internal class SyncResultsCounter(private val total: Int) : (List<DelayedOnboardingEntity>) -> Pair<Int,Int> {
    override fun invoke(list: List<DelayedOnboardingEntity>): Pair<Int, Int> {
        val successResult = list.size
        return total - successResult to successResult
    }
}
