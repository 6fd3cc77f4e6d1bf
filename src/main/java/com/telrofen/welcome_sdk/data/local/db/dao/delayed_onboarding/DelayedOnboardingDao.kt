package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single as A_2
import io.reactivex.Completable as a_2
import io.reactivex.Maybe as k_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity

/**
 * Onboarding rows are looked up by Long ids, the same type insert yields.
 */
@Dao
internal interface DelayedOnboardingDao {
    @Query("SELECT * FROM delayed_onboarding")
    fun getAll(): k_2<MutableList<DelayedOnboardingEntity>>

    @Query("SELECT * FROM delayed_onboarding WHERE id = :id")
    fun getDelayedOnboardingById(id: Long): k_2<DelayedOnboardingEntity>

    @Insert
    fun insert(delayedOnboarding: DelayedOnboardingEntity): A_2<Long>

    @Update
    fun updateDelayedOnboarding(delayedOnboarding: DelayedOnboardingEntity): a_2

    @Query("DELETE FROM delayed_onboarding")
    fun deleteAll(): a_2

    @Query("SELECT flowConfigId FROM delayed_onboarding WHERE id = :id")
    fun getFlowConfigId(id: Long): A_2<Long>

    /**
     * The name's filter lives in the query, which this interface does not show.
     */
    // `synced` flags an entry completed on the device (markSynced), `deleted` one the sync has sent (markDeleted)
    @Query("SELECT * FROM delayed_onboarding WHERE synced = 1 AND deleted = 0")
    fun getCompletedUnsyncedOnboardings(): A_2<MutableList<DelayedOnboardingEntity>>
}
