/*
 * Deletes a selfie scan's stored image and then clears its path in the database, as one deferred
 * completion source. invoke feeds a Single that does the deletion into a flat-map that runs the
 * selfie scan DAO update.
 */
package com.telrofen.welcome_sdk.data.local.repository

import io.reactivex.CompletableSource as e_2
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity
import io.reactivex.internal.operators.single.SingleFlatMapCompletable as d_2

internal class DeleteSelfieScanImagesAndRemovePathFromDb1(
    private val repository: DelayedOnboardingRepository
) : (SelfieScanEntity) -> e_2 {

    // Removes the stored selfie image first, then saves the entity with its path cleared.
    override fun invoke(it: SelfieScanEntity): e_2 {
        val source = io.reactivex.Single.fromCallable { removeSelfieScanPath(it, repository) }
        // The update writes a copy with filePath set to null, so the entity passed to invoke keeps
        // its path.
        val update: (SelfieScanEntity) -> e_2 = { entity ->
            DelayedOnboardingRepository.databaseOf(repository).selfieScanDao()
                .update(entity.copy(filePath = null))
        }
        // The update is subscribed only after the Single emits, so it never runs before the
        // deletion.
        return d_2(source) { entity -> applyUpdate(update, entity) }
    }

    private companion object {
        fun removeSelfieScanPath(
            selfieScanEntity: SelfieScanEntity,
            delayedOnboardingRepository: DelayedOnboardingRepository
        ): SelfieScanEntity {
            DelayedOnboardingRepository.deleteFile(selfieScanEntity.filePath)
            return selfieScanEntity
        }

        fun applyUpdate(function: (SelfieScanEntity) -> e_2, entity: SelfieScanEntity): e_2 {
            return function.invoke(entity)
        }
    }
}
