/*
 * Builds the local onboarding repositories: one aggregate repository that takes the database and
 * the Application, and five per-step repositories that each take only a DelayedOnboardingDatabase.
 * Every provider passes its arguments straight to a constructor, so repositories built from the
 * same database argument all work on that one instance.
 */
package com.telrofen.welcome_sdk.commons.modules

import android.app.Application

import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan.DocumentScanModuleRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.face_match.FaceMatchModuleRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.id_scan.IdScanModuleRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id.ProcessIdModuleRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.selfie_scan.SelfieScanModuleRepository

class DelayedOnboardingRepositoryModule {

    /**
     * The only provider that also needs the Application; the step repositories below receive the
     * database alone.
     */
    @ApplicationScope
    fun providesDelayedOnboardingRepository(
        database: DelayedOnboardingDatabase,
        application: Application
    ) =
        DelayedOnboardingRepository(database, application)

    @ApplicationScope
    fun providesSelfieScanModuleRepository(database: DelayedOnboardingDatabase) =
        SelfieScanModuleRepository(database)

    @ApplicationScope
    fun providesIdScanModuleRepository(database: DelayedOnboardingDatabase) =
        IdScanModuleRepository(database)

    @ApplicationScope
    fun providesDocumentScanModuleRepository(database: DelayedOnboardingDatabase) =
        DocumentScanModuleRepository(database)

    @ApplicationScope
    fun providesProcessIdModuleRepository(database: DelayedOnboardingDatabase) =
        ProcessIdModuleRepository(database)

    fun providesFaceMatchModuleRepository(database: DelayedOnboardingDatabase) =
        FaceMatchModuleRepository(database)

}
