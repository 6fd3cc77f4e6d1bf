/*
 * Room DAO for process_id that follows the same pattern of insert for an id, Maybe read, update in
 * place by primary key and full wipe.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single as A_2
import io.reactivex.Completable as a_2
import io.reactivex.Maybe as k_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdEntity

@Dao
interface ProcessIdDao {
    @Query("SELECT * FROM process_id WHERE id = :id")
    fun getProcessId(id: Long): k_2<ProcessIdEntity>

    @Insert
    fun insertProcessId(processId: ProcessIdEntity): A_2<Long>

    @Update
    fun updateProcessId(processId: ProcessIdEntity): a_2

    @Query("DELETE FROM process_id")
    fun deleteAll(): a_2
}
