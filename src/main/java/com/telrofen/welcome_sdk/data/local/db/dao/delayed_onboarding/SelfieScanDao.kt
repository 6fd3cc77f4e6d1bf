/*
 * Room DAO for selfie_scan. A scan is inserted for an id, reread as a Maybe and updated by primary
 * key. The table can be wiped, and synced rows that still hold a file path can be listed.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single as A_2
import io.reactivex.Completable as a_2
import io.reactivex.Maybe as k_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity

@Dao
interface SelfieScanDao {
    @Query("SELECT * FROM selfie_scan WHERE id = :id")
    fun getSelfieScanById(id: Long): k_2<SelfieScanEntity>

    @Insert
    fun insertSelfieScan(selfieScan: SelfieScanEntity): A_2<Long>

    @Update
    fun update(selfieScan: SelfieScanEntity): a_2

    @Query("DELETE FROM selfie_scan")
    fun deleteAll(): a_2

    /**
     * This table's flag column is isSynced, so the query must use that name, and rows with a null
     * filePath are excluded.
     */
    @Query("SELECT * FROM selfie_scan WHERE isSynced = 1 AND filePath IS NOT NULL")
    fun getFilesForDeletion(): A_2<MutableList<SelfieScanEntity>>
}
