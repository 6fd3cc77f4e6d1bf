/*
 * Holds the result code's enum name, linked to its row through processIdId.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "process_id_result")
data class ProcessIdResultEntity(
    val processIdId: Long,
    val resultCode: String,
) {
    /**
     * 0 lets Room assign it.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L
}
