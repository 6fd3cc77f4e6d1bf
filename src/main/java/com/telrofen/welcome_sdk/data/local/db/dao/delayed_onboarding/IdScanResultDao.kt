/*
 * Room DAO for id_scan_result with insert, which emits the row id and aborts on a key clash, and a
 * full wipe.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Single as A_2
import io.reactivex.Completable as a_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanResultEntity

@Dao
interface IdScanResultDao {
    @Insert
    fun insertIdScanResult(idScanResult: IdScanResultEntity): A_2<Long>

    @Query("DELETE FROM id_scan_result")
    fun deleteAll(): a_2
}
