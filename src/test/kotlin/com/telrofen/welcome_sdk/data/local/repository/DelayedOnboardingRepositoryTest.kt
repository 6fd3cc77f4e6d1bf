package com.telrofen.welcome_sdk.data.local.repository

import androidx.room.Room
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.SessionConfig
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationPhase
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.id_scan.IdScanModuleRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id.ProcessIdModuleRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.selfie_scan.SelfieScanModuleRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Capture now, send later: a delayed onboarding's entry is made from the session and flow it was started with, and
 * the results of its modules are stored with it on the device; once completed, it waits among the entries to send
 * until the sync has sent it.
 */
@RunWith(RobolectricTestRunner::class)
class DelayedOnboardingRepositoryTest {
    @Test
    fun entryKeepsItsConfigsAndTheResultsOfItsModules() {
        val app = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(app, DelayedOnboardingDatabase::class.java)
            .allowMainThreadQueries() // the SDK seeds module types on an io thread (DelayedOnboardingDatabaseCallback)
            .build()
        val repository = DelayedOnboardingRepository(db, app)
        repository.insertModuleTypes(
            ModuleTypeEntity(ModuleTypeTables.SELFIE_SCAN.tableName), ModuleTypeEntity(ModuleTypeTables.PROCESS_ID.tableName),
            ModuleTypeEntity(ModuleTypeTables.ID_SCAN.tableName)
        )
        val session = SessionConfig.Builder().setInterviewId("interview").setQueueName("queue").build()
        val entryId = repository.setDelayedOnboarding(FlowConfig("flow", emptyList()), session).blockingGet()

        val selfies = SelfieScanModuleRepository(db)
        val processId = ProcessIdModuleRepository(db)
        val idScans = IdScanModuleRepository(db)
        selfies.addModule(entryId, 0).andThen(processId.addModule(entryId, 1))
            .andThen(idScans.createEmptyIdScanEntry(entryId, IdScan.ScanStep.BOTH, 2)).blockingAwait()
        val selfieFile = File(app.filesDir, "selfie.jpg")
        selfies.completeSelfieScan(entryId, selfieFile, mapOf("brightness" to 0.5f))
            .andThen(processId.completeProcessId(entryId))
            .andThen(idScans.completeOrUpdateIdScan(entryId, "front.jpg", "ID", true, ValidationPhase.SCAN_ID_FRONT))
            .andThen(idScans.completeOrUpdateIdScan(entryId, "back.jpg", "ID", true, ValidationPhase.SCAN_ID_BACK)).blockingAwait()

        val entry = db.delayedOnboardingDao().getDelayedOnboardingById(entryId).blockingGet()
        val (flow, storedSession) =
            repository.getConfigurationsByOnboardingId(entry.flowConfigId, entry.sessionConfigId).blockingGet()
        assertEquals("flow", flow.flowTag)
        assertEquals("interview", storedSession.interviewId)
        val modules = repository.getFlowModulesByConfigId(flow.id).blockingGet()
        assertEquals(
            listOf(ModuleTypeTables.SELFIE_SCAN.tableName, ModuleTypeTables.PROCESS_ID.tableName, ModuleTypeTables.ID_SCAN.tableName),
            modules.map { it.moduleType }
        )
        val selfie = selfies.getByFlowModuleId(modules[0].id).blockingGet()
        assertTrue(selfie.isCompleted)
        assertEquals(selfieFile.path, selfie.filePath)
        // the ID's sides are stored where its synchronizer and the image clean-up read them
        val idScan = idScans.getByFlowModuleId(modules[2].id).blockingGet()
        assertEquals(listOf("front.jpg", "back.jpg", true), listOf(idScan.frontIdPath, idScan.backIdPath, idScan.isSecondId))

        repository.markDelayedOnboardingCompleted(entryId).blockingAwait()
        val completed = repository.getCompletedUnsyncedOnboardings().blockingGet().single()
        assertEquals(entry.flowConfigId, completed.flowConfigId)
        // once the server finished it, the sync flags the entry as updateDelayedOnboarding does: it is sent no more
        completed.markDeleted()
        db.delayedOnboardingDao().updateDelayedOnboarding(completed).blockingAwait()
        assertTrue(repository.getCompletedUnsyncedOnboardings().blockingGet().isEmpty())
        db.close()
    }
}
