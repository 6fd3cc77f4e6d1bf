/*
 * Room DAO for the feature_config table that supports only reading all rows, a replacing insert
 * and a full wipe.
 */
package com.telrofen.welcome_sdk.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single as A_2
import io.reactivex.Completable as a_2

import com.telrofen.welcome_sdk.data.local.FeatureConfig

@Dao
internal interface FeatureConfigDao {
    @Query("SELECT * FROM feature_config")
    fun getAll(): A_2<MutableList<FeatureConfig>>

    /**
     * The Single emits the rowid SQLite assigns to the inserted row; under REPLACE a row with a
     * clashing key is overwritten rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(featureConfig: FeatureConfig): A_2<Long>

    @Query("DELETE FROM feature_config")
    fun deleteAll(): a_2
}
