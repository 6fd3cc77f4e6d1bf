/*
 * Marks a saved document scan as uploaded by writing back a copy with isUploaded set to true,
 * returning the DAO's completable.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan

import io.reactivex.CompletableSource as e_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity

internal class DocumentScanResultSaver(
    private val repository: DocumentScanModuleRepository,
) : Function1<DocumentScanEntity, e_2> {

    override fun invoke(entity: DocumentScanEntity): e_2 = sign(entity)

    private fun sign(entity: DocumentScanEntity): e_2 {
        // The copy leaves the caller's entity unchanged.
        return repository.database.documentScanDao().update(
            entity.copy(isUploaded = true)
        )
    }
}
