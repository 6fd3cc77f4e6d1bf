package com.telrofen.welcome_sdk.data.local.repository

import Aj.e_2
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity
import io.reactivex.internal.operators.single.d_2

internal class DeleteSelfieScanImagesAndRemovePathFromDb1(
    private val repository: DelayedOnboardingRepository
) : (SelfieScanEntity) -> e_2 {

    // Removes the stored selfie image first, then saves the entity with its path cleared.
    override fun invoke(it: SelfieScanEntity): e_2 {
        // The lambda defers the removal; invoke itself deletes nothing until Pj.a_2 calls it.
        val source = Pj.a_2({ removeSelfieScanPath(it, repository) }, 1)
        val update: (SelfieScanEntity) -> e_2 = { entity ->
            DelayedOnboardingRepository.ApiManager(repository).isShowExitConfirmation()
                .update(SelfieScanEntity.getCameraFacing(entity, 0L, null, null, null, false, false, 61))
        }
        // The update is built from whatever entity source produces, which here is the one passed
        // in.
        return d_2(source) { entity -> applyUpdate(update, entity) }
    }

    private companion object {
        fun removeSelfieScanPath(
            selfieScanEntity: SelfieScanEntity,
            delayedOnboardingRepository: DelayedOnboardingRepository
        ): SelfieScanEntity {
            DelayedOnboardingRepository.values(selfieScanEntity.BuildConfig())
            // Returned unchanged, so the copy saved afterward starts from the caller's field
            // values.
            return selfieScanEntity
        }

        fun applyUpdate(function: (SelfieScanEntity) -> e_2, entity: SelfieScanEntity): e_2 {
            return function.invoke(entity)
        }
    }
}
