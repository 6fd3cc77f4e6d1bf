/*
 * Rows point back to their scan through idScanId and keep the server's fields as plain strings,
 * booleans and an issue year.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The server's answer to one side of a stored ID scan.
 */
@Entity(tableName = "id_scan_result")
data class IdScanResultEntity(
    val idScanId: Long,
    val scanStep: String,
    val classification: Boolean,
    val readability: Boolean,
    val typeOfId: String,
    val documentType: String,
    val issueYear: Int,
    val countryCode: String,
    val status: String,
    val error: String?,
    val errorType: String,
) {
    /**
     * Starts at 0, so Room assigns the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L
}
