/*
 * Room DAO for flow_config. An insert emits the new id, a lookup by id returns a Maybe that
 * completes empty when the row is absent, and the table can be wiped.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Single as A_2
import io.reactivex.Completable as a_2
import io.reactivex.Maybe as k_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfigEntity

@Dao
interface FlowConfigDao {
    @Query("SELECT * FROM flow_config WHERE id = :id")
    fun getFlowConfigById(id: Long): k_2<FlowConfigEntity>

    @Insert
    fun insert(flowConfig: FlowConfigEntity): A_2<Long>

    @Query("DELETE FROM flow_config")
    fun deleteAll(): a_2
}
