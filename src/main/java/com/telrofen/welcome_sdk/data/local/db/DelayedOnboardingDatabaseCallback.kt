/*
 * Seeds the module type table the first time Room creates the database, with one entry for each of
 * five module kinds. onCreate calls the superclass first and then builds the entities. It hands
 * them to the delayed onboarding repository, reached through the IncodeWelcome singleton, rather
 * than writing through the `db` it receives. The insert runs as a fire-and-forget Completable on
 * the io scheduler, so onCreate returns before any rows exist.
 */
package com.telrofen.welcome_sdk.data.local.db

import androidx.sqlite.db.SupportSQLiteDatabase as a_2
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers as b_2
import io.reactivex.schedulers.Schedulers as e_2
import androidx.room.RoomDatabase
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables

internal class DelayedOnboardingDatabaseCallback : RoomDatabase.Callback() {
    override fun onCreate(db: a_2) {
        super.onCreate(db)
        // Room calls onCreate only when the database file is first created, so upgrades and later
        // opens never reseed.
        populateModuleTypes()
    }

    companion object {
        // Seeds the module type table when the database is first created
        private fun populateModuleTypes() {
            val moduleTypes = arrayOf(
                ModuleTypeEntity(ModuleTypeTables.ID_SCAN.tableName),
                ModuleTypeEntity(ModuleTypeTables.SELFIE_SCAN.tableName),
                ModuleTypeEntity(ModuleTypeTables.FACE_MATCH.tableName),
                ModuleTypeEntity(ModuleTypeTables.PROCESS_ID.tableName),
                ModuleTypeEntity(ModuleTypeTables.DOCUMENT_SCAN.tableName),
            )
            Completable.fromAction { saveModuleTypes(*moduleTypes) }
                .subscribeOn(e_2.io())
                .observeOn(b_2.mainThread())
                .subscribe()
        }

        /**
         * The spread operator on the call passes the array as the vararg; an empty array would
         * insert nothing.
         */
        private fun saveModuleTypes(vararg moduleTypes: ModuleTypeEntity) {
            IncodeWelcome.getInstance().delayedOnboardingRepositoryComponent.delayedOnboardingRepository
                .insertModuleTypes(*moduleTypes)
        }
    }
}
