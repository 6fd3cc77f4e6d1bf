/*
 * One stored session's start settings; validationModuleList is saved as JSON text through
 * JsonConverters, and value is the only mutable field.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "session_config")
data class SessionConfigEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val interviewId: String?,
    val configurationId: String?,
    val validationModuleList: List<String>?,
    val customFields: String?,
    val queueName: String?,
    val externalId: String?,
    val externalCustomerId: String?,
    val externalToken: String?,
    var value: String,
)
