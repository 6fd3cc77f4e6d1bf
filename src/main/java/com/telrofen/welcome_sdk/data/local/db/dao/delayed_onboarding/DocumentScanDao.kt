/*
 * Room DAO for the document_scan table. A scan is inserted once, which yields its Long id, then
 * reread as a Maybe and rewritten with @Update. Rows that are marked uploaded and still hold a
 * file path are queried separately so their local files can be found.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single as A_2
import io.reactivex.Completable as a_2
import io.reactivex.Maybe as k_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity

/**
 * Document scans are read by Long id and updated in place, and wiped with the other delayed onboardings.
 */
@Dao
interface DocumentScanDao {
    @Query("SELECT * FROM document_scan WHERE id = :id")
    fun getDocumentScanById(id: Long): k_2<DocumentScanEntity>

    @Insert
    fun insertDocumentScan(documentScan: DocumentScanEntity): A_2<Long>

    @Update
    fun update(documentScan: DocumentScanEntity): a_2

    /**
     * The selection requires both isUploaded = 1 and a non-null filePath, so rows not yet uploaded
     * or with no path are left out.
     */
    @Query("SELECT * FROM document_scan WHERE isUploaded = 1 AND filePath IS NOT NULL")
    fun getFilesForDeletion(): A_2<MutableList<DocumentScanEntity>>

    @Query("DELETE FROM document_scan")
    fun deleteAll(): a_2
}
