/*
 * Outcome of one document scan upload, tied to its scan row by documentScanId.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "document_scan_result")
data class DocumentScanResultEntity(
    val documentScanId: Long,
    val success: Boolean,
    val error: String?,
) {
    /**
     * Left at 0, so Room assigns a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L
}
