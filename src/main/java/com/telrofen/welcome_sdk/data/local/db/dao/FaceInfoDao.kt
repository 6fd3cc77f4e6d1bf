/*
 * Room DAO for the face_info table. Reads return every row or only one customer's rows. Both
 * inserts replace any row whose primary key already exists. Deletes remove one row by id or clear
 * the table.
 */
package com.telrofen.welcome_sdk.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable as a_2
import io.reactivex.Maybe as k_2

import com.telrofen.welcome_sdk.data.local.FaceInfo

@Dao
interface FaceInfoDao {
    @Query("SELECT * FROM face_info")
    fun getFaceInfos(): k_2<MutableList<FaceInfo>>

    @Query("SELECT * FROM face_info WHERE customerId = :customerId")
    fun getFaceInfosByCustomerId(customerId: String): k_2<MutableList<FaceInfo>>

    /**
     * With REPLACE, a row whose primary key collides is deleted and then reinserted, so saving a
     * list twice leaves one copy of each row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun setFaceInfos(faceInfos: MutableList<FaceInfo>): a_2

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addFaceInfo(faceInfo: FaceInfo): a_2

    @Query("DELETE FROM face_info WHERE id = :id")
    fun removeFaceInfo(id: String): a_2

    @Query("DELETE FROM face_info")
    fun deleteFaceInfos(): a_2
}
