package com.telrofen.welcome_sdk.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A face template kept on this device ([com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase]).
 */
@Entity(tableName = "template_model")
data class TemplateModel(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val template: String?,
)
