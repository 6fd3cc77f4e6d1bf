package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

/**
 * A stored document scan: the file, its type and label, and whether it was uploaded.
 */
@Entity(tableName = "document_scan")
data class DocumentScanEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val filePath: String? = null,
    val documentType: DocumentType? = null,
    val sessionToken: String? = null,
    val isUploaded: Boolean = false,
    val completed: Boolean = false,
)
