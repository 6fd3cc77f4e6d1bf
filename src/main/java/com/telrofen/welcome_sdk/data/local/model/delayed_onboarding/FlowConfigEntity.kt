/*
 * One stored flow config; inserting it with id 0 gets a generated id.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "flow_config")
data class FlowConfigEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val flowTag: String?,
)
