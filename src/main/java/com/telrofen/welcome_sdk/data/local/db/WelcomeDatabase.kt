package com.telrofen.welcome_sdk.data.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.telrofen.welcome_sdk.data.TemplateModel
import com.telrofen.welcome_sdk.data.local.FaceInfo
import com.telrofen.welcome_sdk.data.local.FeatureConfig
import com.telrofen.welcome_sdk.data.local.db.dao.FaceInfoDao
import com.telrofen.welcome_sdk.data.local.db.dao.FeatureConfigDao
import com.telrofen.welcome_sdk.data.local.db.dao.TemplateModelDao

/**
 * The SDK's own store: the faces and face templates known on this device and the persisted feature flags
 * (the templates' table is there from version 1).
 */
@Database(entities = [FaceInfo::class, FeatureConfig::class, TemplateModel::class], version = 3, exportSchema = false)
abstract class WelcomeDatabase : RoomDatabase() {
    abstract fun faceInfoDao(): FaceInfoDao

    internal abstract fun featureConfigDao(): FeatureConfigDao

    abstract fun templateModelDao(): TemplateModelDao

    companion object {
        /** Version 2 added the feature flags. */
        @JvmField
        val firstMigration = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `feature_config` (`name` TEXT NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`name`))"
                )
            }
        }

        /** Version 3 added the faces known on this device. */
        @JvmField
        val secondMigration = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `face_info` (`id` TEXT NOT NULL, `customerId` TEXT NOT NULL, `template` TEXT, PRIMARY KEY(`id`))"
                )
            }
        }
    }
}
