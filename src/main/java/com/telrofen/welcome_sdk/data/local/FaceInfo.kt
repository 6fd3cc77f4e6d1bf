package com.telrofen.welcome_sdk.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A face known on this device, keyed by its String id, with the customer it belongs to.
 */
@Entity(tableName = "face_info")
data class FaceInfo(
    @PrimaryKey val id: String,
    val customerId: String,
    val template: String?,
)
