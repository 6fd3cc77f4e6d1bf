package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import Aj.A_2
import Aj.a_2
import Aj.k_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity

/**
 * Onboarding rows are looked up by Long ids, the same type insert yields.
 */
internal interface DelayedOnboardingDao {
    fun getAll(): k_2

    fun getDelayedOnboardingById(id: Long): k_2

    fun insert(delayedOnboarding: DelayedOnboardingEntity): A_2<Long>

    fun updateDelayedOnboarding(delayedOnboarding: DelayedOnboardingEntity): a_2

    fun deleteAll(): a_2

    fun getFlowConfigId(id: Long): A_2<Long>

    /**
     * The name's filter lives in the query, which this interface does not show.
     */
    fun getCompletedUnsyncedOnboardings(): A_2<MutableList<DelayedOnboardingEntity>>
}
