/*
 * Runs ProcessIdModuleRepository against an in-memory database that the test fills itself: the
 * process ID module type, a flow config and a delayed onboarding tied to it. The calls follow the
 * order the repository needs. addModule links a module to the onboarding's flow, and
 * completeProcessId completes it. saveResult then stores the result against the flow module id,
 * which is looked up by config id and table name.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id

import androidx.room.Room
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables
import com.telrofen.welcome_sdk.results.IdProcessResult
import com.telrofen.welcome_sdk.results.ResultCode
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A delayed onboarding's process ID module is added to its flow, completed, and marked synced once its result is stored.
 */
@RunWith(RobolectricTestRunner::class)
class ProcessIdModuleRepositoryTest {
    @Test
    fun moduleIsStoredCompletedAndSynced() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DelayedOnboardingDatabase::class.java)
            .allowMainThreadQueries() // the SDK seeds module types on an io thread (DelayedOnboardingDatabaseCallback)
            .build()
        // Only PROCESS_ID is seeded, the one module type this test adds.
        db.moduleTypeDao().insertAll(ModuleTypeEntity(ModuleTypeTables.PROCESS_ID.tableName))
        val flowConfigId = db.flowConfigDao().insert(FlowConfigEntity(0L, "flow")).blockingGet()
        // The onboarding row points at flowConfigId, so the repository can find the flow from the
        // onboarding id alone.
        val onboardingId = db.delayedOnboardingDao()
            .insert(DelayedOnboardingEntity(0L, 0L, 1L, false, false, null, flowConfigId, 0L)).blockingGet()
        val repository = ProcessIdModuleRepository(db)

        repository.addModule(onboardingId, 0).blockingAwait()
        repository.completeProcessId(onboardingId).blockingAwait()
        // The module id is read back from the flow modules table because addModule does not return
        // it, and saveResult needs it.
        val moduleId = db.flowModulesDao().getModuleIdByConfigId(flowConfigId, ModuleTypeTables.PROCESS_ID.tableName)
            .blockingGet()
        repository.saveResult(IdProcessResult(ResultCode.SUCCESS), moduleId).blockingAwait()

        val stored = db.processIdDao().getProcessId(moduleId).blockingGet()
        // Both flags are checked after all three calls: completed and isSynced.
        assertTrue(stored.completed && stored.isSynced)
        db.close()
    }
}
