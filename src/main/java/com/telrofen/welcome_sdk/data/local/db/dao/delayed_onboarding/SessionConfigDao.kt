/*
 * Room DAO for session_config. Rows are inserted, which yields their ids, read back by id as a
 * Maybe that completes empty when missing, updated in place by primary key and wiped in bulk.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single as A_2
import io.reactivex.Completable as a_2
import io.reactivex.Maybe as k_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SessionConfigEntity

@Dao
interface SessionConfigDao {
    @Query("SELECT * FROM session_config WHERE id = :id")
    fun getSessionConfigById(id: Long): k_2<SessionConfigEntity>

    @Insert
    fun insert(sessionConfig: SessionConfigEntity): A_2<Long>

    @Query("DELETE FROM session_config")
    fun deleteAll(): a_2

    @Update
    fun updateSessionConfig(sessionConfig: SessionConfigEntity): a_2
}
