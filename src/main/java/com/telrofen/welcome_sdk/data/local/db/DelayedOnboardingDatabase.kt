/*
 * Room generates the implementation of this abstract class and of each DAO getter below. A stored
 * flow is a flow config row plus flow module rows, each holding a module type name, a row id in
 * that module's own table and a position. Each module table is paired with a result table whose
 * rows point back at the module row's id. The module repositories chain these DAOs:
 * delayedOnboardingDao turns a flow id into its flow config id, moduleTypeDao supplies the type
 * name, flowModulesDao holds the links, and the module's own DAOs read and write its rows.
 */
package com.telrofen.welcome_sdk.data.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DelayedOnboardingDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DocumentScanDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DocumentScanResultDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FaceMatchDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FaceMatchResultDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FlowConfigDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FlowModulesDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.IdScanDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.IdScanResultDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.ModuleTypeDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.ProcessIdDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.ProcessIdResultDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.SelfieScanDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.SelfieScanResultDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.SessionConfigDao
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.CaptureTypeConverter
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SessionConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.JsonConverters
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanResultEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchResultEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanResultEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdResultEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanResultEntity

/**
 * The delayed onboarding store: each onboarding, its flow and session configs, its modules and their results.
 */
@Database(
    entities = [
        DelayedOnboardingEntity::class, SessionConfigEntity::class, FlowConfigEntity::class,
        FlowModulesEntity::class, ModuleTypeEntity::class,
        IdScanEntity::class, IdScanResultEntity::class, SelfieScanEntity::class, SelfieScanResultEntity::class,
        DocumentScanEntity::class, DocumentScanResultEntity::class,
        FaceMatchEntity::class, FaceMatchResultEntity::class,
        ProcessIdEntity::class, ProcessIdResultEntity::class,
    ],
    version = 1,
    exportSchema = false,
)
/**
 * Room stores List<String> and Map<String, Float> fields, such as the session config's module list
 * and the selfie's face attributes, as JSON text through JsonConverters, and stores CaptureType
 * fields through CaptureTypeConverter.
 */
@TypeConverters(JsonConverters::class, CaptureTypeConverter::class)
abstract class DelayedOnboardingDatabase : RoomDatabase() {
    /**
     * Internal, unlike the other DAO getters; the module repositories call its getFlowConfigId
     * when they add or complete a module, to turn the flow id into the flow config id the links
     * are keyed by.
     */
    internal abstract fun delayedOnboardingDao(): DelayedOnboardingDao

    abstract fun sessionConfigDao(): SessionConfigDao

    abstract fun flowConfigDao(): FlowConfigDao

    /**
     * setFlowModules inserts one link row; getModuleIdByConfigId and getModuleIdInFlowOf find a
     * module's row id from a config id or a flow module id, each filtered by the module's table
     * name.
     */
    abstract fun flowModulesDao(): FlowModulesDao

    /**
     * getModuleTypeName(tableName) yields a Maybe, and the repositories turn it into a Single with
     * toSingle, so a type name that was never stored makes addModule fail.
     */
    abstract fun moduleTypeDao(): ModuleTypeDao

    abstract fun idScanDao(): IdScanDao

    abstract fun idScanResultDao(): IdScanResultDao

    /**
     * Selfie rows; the selfie repository rewrites them when the scan is completed and again when
     * its result is synced.
     */
    abstract fun selfieScanDao(): SelfieScanDao

    abstract fun selfieScanResultDao(): SelfieScanResultDao

    abstract fun documentScanDao(): DocumentScanDao

    abstract fun documentScanResultDao(): DocumentScanResultDao

    abstract fun faceMatchDao(): FaceMatchDao

    abstract fun faceMatchResultDao(): FaceMatchResultDao

    abstract fun processIdDao(): ProcessIdDao

    abstract fun processIdResultDao(): ProcessIdResultDao
}
