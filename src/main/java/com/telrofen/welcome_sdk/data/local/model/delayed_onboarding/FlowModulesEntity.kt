package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One module of a stored flow: the module's table ([ModuleTypeTables.tableName]) and its row id there.
 */
@Entity(tableName = "flow_modules")
data class FlowModulesEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val flowConfigId: Long,
    val moduleType: String,
    val moduleId: Long,
    val position: Int,
)
