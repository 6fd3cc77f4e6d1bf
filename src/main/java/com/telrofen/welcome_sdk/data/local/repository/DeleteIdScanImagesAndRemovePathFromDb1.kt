/*
 * Deletes both images of an id scan and then clears both paths in the database, as one deferred
 * completion source. invoke feeds a Single that does the deletions into a flat-map that runs the
 * id scan DAO update with the emitted entity.
 */
package com.telrofen.welcome_sdk.data.local.repository

import io.reactivex.CompletableSource as e_2
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanEntity
import io.reactivex.internal.operators.single.SingleFlatMapCompletable as d_2

internal class DeleteIdScanImagesAndRemovePathFromDb1(
    private val repository: DelayedOnboardingRepository
) : (IdScanEntity) -> e_2 {

    // Removes both stored id scan images first, then saves the entity with their paths cleared.
    override fun invoke(it: IdScanEntity): e_2 {
        val source = io.reactivex.Single.fromCallable { removeIdScanPath(it, repository) }
        val update: (IdScanEntity) -> e_2 = { entity ->
            DelayedOnboardingRepository.databaseOf(repository).idScanDao()
                .update(entity.copy(frontIdPath = null, backIdPath = null))
        }
        return d_2(source) { entity -> applyUpdate(update, entity) }
    }

    private companion object {
        fun removeIdScanPath(
            idScanEntity: IdScanEntity,
            delayedOnboardingRepository: DelayedOnboardingRepository
        ): IdScanEntity {
            // The front image is deleted before the back one; if the front deletion throws, the
            // back file stays and no update is written.
            DelayedOnboardingRepository.deleteFile(idScanEntity.frontIdPath)
            DelayedOnboardingRepository.deleteFile(idScanEntity.backIdPath)
            return idScanEntity
        }

        fun applyUpdate(function: (IdScanEntity) -> e_2, entity: IdScanEntity): e_2 {
            return function.invoke(entity)
        }
    }
}
