/*
 * Feeds a stored selfie scan into the handler's buildFaceMatch, together with the repository
 * component and face match entity fixed at construction.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.commons.components.DelayedOnboardingRepositoryComponent
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity

internal class FaceMatchSelfieMapper(
    private val handler: SyncDelayedOnboardingHandler,
    private val component: DelayedOnboardingRepositoryComponent,
    private val faceMatch: FaceMatchEntity
) :
    (SelfieScanEntity) -> Aj.n_2<*> {
    /**
     * The captured fields are vals, so every call reuses the same component and face match and
     * only the scan varies.
     */
    override fun invoke(entity: SelfieScanEntity): Aj.n_2<*> =
        handler.buildFaceMatch(component, entity, faceMatch)

}
