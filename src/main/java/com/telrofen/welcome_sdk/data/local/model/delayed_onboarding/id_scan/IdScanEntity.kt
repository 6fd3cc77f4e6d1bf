package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType

/**
 * A stored ID scan: the images of both sides, the chosen id type and scan step, and its sync state.
 */
@Entity(tableName = "id_scan")
data class IdScanEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val frontIdPath: String?,
    val backIdPath: String?,
    val idType: String?,
    val isSecondId: Boolean,
    val scanMode: String?,
    val captureType: CaptureType,
    val synced: Boolean,
    val responseSaved: Boolean,
    val sideBack: Boolean = false,
)
