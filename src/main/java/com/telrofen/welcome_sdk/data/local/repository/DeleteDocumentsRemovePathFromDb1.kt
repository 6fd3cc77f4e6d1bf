/*
 * Deletes a document scan's stored file and then clears its path in the database, as one deferred
 * completion source. The class is a function from entity to CompletableSource. invoke feeds a
 * Single that does the deletion into a flat-map that runs the document scan DAO update with the
 * emitted entity.
 */
package com.telrofen.welcome_sdk.data.local.repository

import io.reactivex.CompletableSource as e_2
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity
import io.reactivex.internal.operators.single.SingleFlatMapCompletable as d_2

internal class DeleteDocumentsRemovePathFromDb1(
    private val repository: DelayedOnboardingRepository
) : (DocumentScanEntity) -> e_2 {

    // Removes the stored document file first, then saves the entity with its path cleared.
    override fun invoke(it: DocumentScanEntity): e_2 {
        // Nothing is deleted until the result is subscribed; if deleteFile throws, the Single
        // fails and the update is skipped.
        val source = io.reactivex.Single.fromCallable { removeDocumentPath(it, repository) }
        val update: (DocumentScanEntity) -> e_2 = { entity ->
            DelayedOnboardingRepository.databaseOf(repository).documentScanDao()
                .update(entity.copy(filePath = null))
        }
        return d_2(source) { entity -> applyUpdate(update, entity) }
    }

    private companion object {
        fun removeDocumentPath(
            documentScanEntity: DocumentScanEntity,
            delayedOnboardingRepository: DelayedOnboardingRepository
        ): DocumentScanEntity {
            DelayedOnboardingRepository.deleteFile(documentScanEntity.filePath)
            return documentScanEntity
        }

        fun applyUpdate(function: (DocumentScanEntity) -> e_2, entity: DocumentScanEntity): e_2 {
            return function.invoke(entity)
        }
    }
}
