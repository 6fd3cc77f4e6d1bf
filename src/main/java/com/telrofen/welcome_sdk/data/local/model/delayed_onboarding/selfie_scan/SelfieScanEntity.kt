package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType

/**
 * A stored selfie: the image file, the face's attributes and how it was captured.
 */
@Entity(tableName = "selfie_scan")
data class SelfieScanEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val filePath: String? = null,
    val faceAttributes: Map<String, Float>? = null,
    val captureType: CaptureType,
    val isCompleted: Boolean = false,
    val isSynced: Boolean = false,
)
