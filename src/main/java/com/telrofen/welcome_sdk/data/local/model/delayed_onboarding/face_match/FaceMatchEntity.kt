package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored face match: the image to match and whether the module was completed and its result saved.
 */
@Entity(tableName = "face_match")
data class FaceMatchEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val image: String? = null,
    var completed: Boolean = false,
    val isSynced: Boolean = false,
) {
    fun markCompleted() {
        completed = true
    }

    companion object {
        /** The entity once its result is stored. */
        @JvmStatic
        fun withResult(entity: FaceMatchEntity) = entity.copy(isSynced = true)
    }
}
