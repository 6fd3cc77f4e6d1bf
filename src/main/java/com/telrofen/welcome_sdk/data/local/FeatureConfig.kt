package com.telrofen.welcome_sdk.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One persisted feature flag.
 */
@Entity(tableName = "feature_config")
data class FeatureConfig(
    @PrimaryKey val name: String,
    val enabled: Boolean,
)
