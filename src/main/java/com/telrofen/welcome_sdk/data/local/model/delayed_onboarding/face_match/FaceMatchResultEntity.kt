package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every parameter has a default, so a no-argument instance has zero score and all flags false.
 */
@Entity(tableName = "face_match_result")
class FaceMatchResultEntity(
        id: Long = 0L,
        val sessionId: Long = 0L,
        val score: Double = 0.0,
        val faceDetected: Boolean = false,
        val flag: Boolean = false,
        val status: String = "",
        val recognized: Boolean = false,
        val message: String = "",
        val label: String = ""
) {
        // The id argument is stored as the primary key; 0 lets Room generate one.
        @PrimaryKey(autoGenerate = true)
        val id: Long = id
}
