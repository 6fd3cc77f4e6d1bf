/*
 * A flow's process-id module row: completeProcessId sets completed, and saveResult sets isSynced
 * after storing the result.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "process_id")
data class ProcessIdEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val completed: Boolean = false,
    val isSynced: Boolean = false,
)
