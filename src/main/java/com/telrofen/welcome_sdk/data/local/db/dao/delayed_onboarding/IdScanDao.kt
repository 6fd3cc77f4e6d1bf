/*
 * Room DAO for id_scan. Scans are inserted for an id, reread as a Maybe, updated in place by
 * primary key and wiped in bulk. A separate query finds synced scans that still reference image
 * files.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single as A_2
import io.reactivex.Completable as a_2
import io.reactivex.Maybe as k_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanEntity

@Dao
interface IdScanDao {
    @Query("SELECT * FROM id_scan WHERE id = :id")
    fun getIdScanById(id: Long): k_2<IdScanEntity>

    @Insert
    fun insertIdScan(idScanEntity: IdScanEntity): A_2<Long>

    @Update
    fun update(idScan: IdScanEntity): a_2

    @Query("DELETE FROM id_scan")
    fun deleteAll(): a_2

    /**
     * The OR keeps any synced row that still has a front or a back path, even if the other path is
     * null.
     */
    @Query("SELECT * FROM id_scan WHERE synced = 1 AND (frontIdPath IS NOT NULL OR backIdPath IS NOT NULL)")
    fun getFilesForDeletion(): A_2<MutableList<IdScanEntity>>
}
