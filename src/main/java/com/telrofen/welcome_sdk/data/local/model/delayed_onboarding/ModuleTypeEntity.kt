/*
 * One row per module type, keyed by its name.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "module_type")
data class ModuleTypeEntity(
    @PrimaryKey val name: String,
)
