/*
 * Room DAO for module_type, used to check whether a name exists and to seed names without
 * duplicates.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Maybe as k_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeEntity

@Dao
interface ModuleTypeDao {
    /**
     * The query selects the name it was given, so it works as an existence check: it emits the
     * name if present, otherwise it completes empty.
     */
    @Query("SELECT name FROM module_type WHERE name = :name")
    fun getModuleTypeName(name: String): k_2<String>

    /**
     * With IGNORE, names already present are skipped without error. The call is synchronous, so it
     * must run off the main thread.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(vararg moduleTypes: ModuleTypeEntity)
}
