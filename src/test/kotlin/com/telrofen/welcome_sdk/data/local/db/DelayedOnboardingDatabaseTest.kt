/*
 * Builds an in-memory DelayedOnboardingDatabase and round-trips one row through each of three
 * DAOs: session config, flow modules and selfie scan. Entities go in with id 0, and each insert
 * returns the generated key. The read-back row is compared with a copy that holds that key. The
 * flow module row is found by config id 7 and the selfie scan table name, and it must give back
 * module id 42.
 */
package com.telrofen.welcome_sdk.data.local.db

import androidx.room.Room
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SessionConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * What a delayed onboarding stores is read back from a real Room database.
 */
@RunWith(RobolectricTestRunner::class)
class DelayedOnboardingDatabaseTest {
    @Test
    fun storedSessionAndModuleAreReadBack() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DelayedOnboardingDatabase::class.java)
            .build()
        val session = SessionConfigEntity(
            0L, "interview", "configuration", listOf("idScan", "selfie"), null, "queue", "external", null, null, ""
        )
        val sessionId = db.sessionConfigDao().insert(session).blockingGet()
        // Equality holds only if every field survives Room's storage and type converters,
        // including the list of module names and the nulls.
        assertEquals(session.copy(id = sessionId), db.sessionConfigDao().getSessionConfigById(sessionId).blockingGet())

        db.flowModulesDao().setFlowModules(FlowModulesEntity(0L, 7L, ModuleTypeTables.SELFIE_SCAN.tableName, 42L, 0))
            .blockingAwait()
        // 42 is a value stored in the row, not a generated key, so it comes back exactly as given.
        assertEquals(42L, db.flowModulesDao().getModuleIdByConfigId(7L, ModuleTypeTables.SELFIE_SCAN.tableName).blockingGet())

        val selfie = SelfieScanEntity(0L, "selfie.jpg", mapOf("x" to 0.5f), CaptureType.MANUAL, true, false)
        val selfieId = db.selfieScanDao().insertSelfieScan(selfie).blockingGet()
        // The selfie's map of floats and its CaptureType must also survive storage for the copies
        // to be equal.
        assertEquals(selfie.copy(id = selfieId), db.selfieScanDao().getSelfieScanById(selfieId).blockingGet())
        db.close()
    }
}
