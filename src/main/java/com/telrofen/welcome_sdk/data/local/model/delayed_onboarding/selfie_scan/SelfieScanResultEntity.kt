/*
 * The add-face answer for one selfie row: its status and error message, both nullable.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "selfie_scan_result")
data class SelfieScanResultEntity(
    val selfieScanId: Long,
    val status: String?,
    val error: String?,
) {
    /**
     * 0 means Room assigns it on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L
}
