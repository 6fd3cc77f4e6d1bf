/*
 * Links a face match to the selfie scan stored for the same flow modules. For each face match
 * entity, it looks up the selfie scan by the flow modules id. It then passes that scan and the
 * face match to FaceMatchSelfieMapper, which asks the handler to build the face match.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.commons.components.DelayedOnboardingRepositoryComponent
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity

internal class ModuleSynchronizerMapper(
    private val component: DelayedOnboardingRepositoryComponent,
    private val flowModules: FlowModulesEntity,
    private val handler: SyncDelayedOnboardingHandler
) : (FaceMatchEntity) -> Aj.n_2<*> {
    override fun invoke(entity: FaceMatchEntity): Aj.n_2<*> {
        // The lookup is keyed on the captured flowModules, not on the incoming entity.
        val selfieScan = component.selfieScanModuleRepository.findByFlowModulesId(flowModules.id)
        val selfieMapper = FaceMatchSelfieMapper(handler, component, entity)
        // Flat-maps the stored selfie scan into the face match source
        return io.reactivex.internal.operators.maybe.d_2(selfieScan, { selfieMapper(it as SelfieScanEntity) }, 0)
    }
}
