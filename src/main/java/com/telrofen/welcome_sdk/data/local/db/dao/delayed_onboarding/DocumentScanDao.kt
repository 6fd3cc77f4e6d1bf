package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import Aj.A_2
import Aj.a_2
import Aj.k_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity

/**
 * Document scans are read by Long id and updated in place; no full wipe here.
 */
interface DocumentScanDao {
    fun getDocumentScanById(id: Long): k_2

    fun insertDocumentScan(documentScan: DocumentScanEntity): A_2<Long>

    fun update(documentScan: DocumentScanEntity): a_2

    /**
     * Returns whole entities, not file paths.
     */
    fun getFilesForDeletion(): A_2<MutableList<DocumentScanEntity>>
}
