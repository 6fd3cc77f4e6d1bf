/*
 * Room DAO for face_match that follows an insert, read by id, update in place and wipe pattern.
 * The Maybe from the read completes empty when no row has that id.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single as A_2
import io.reactivex.Completable as a_2
import io.reactivex.Maybe as k_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchEntity

@Dao
interface FaceMatchDao {
    @Query("SELECT * FROM face_match WHERE id = :id")
    fun getFaceMatchById(id: Long): k_2<FaceMatchEntity>

    @Insert
    fun insertFaceMatch(faceMatch: FaceMatchEntity): A_2<Long>

    /**
     * The row to overwrite is found through the entity's primary key.
     */
    @Update
    fun updateFaceMatch(faceMatch: FaceMatchEntity): a_2

    @Query("DELETE FROM face_match")
    fun deleteAll(): a_2
}
