/*
 * Decides whether a process ID step follows an ID scan. When the scan's maskThreshold flag is
 * true, it wraps a new ProcessIdSynchronizer built from the handler's repository, the component's
 * process ID repository and the captured process ID entity.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.commons.components.DelayedOnboardingRepositoryComponent
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdSynchronizer

internal class ProcessIdSynchronizerCondition(
    private val handler: SyncDelayedOnboardingHandler,
    private val component: DelayedOnboardingRepositoryComponent,
    private val entity: ProcessIdEntity
) :
    (IdScanEntity) -> Aj.n_2<*> {
    // Emits the synchronizer only when the ID scan asks for it, otherwise an empty source
    override fun invoke(entity: IdScanEntity): Aj.n_2<*> = if (entity.maskThreshold) {
        // this.entity is needed because the parameter named entity hides the constructor field.
        Aj.k_2.c(
            ProcessIdSynchronizer(
                handler.incodeWelcomeRepository,
                component.processIdModuleRepository,
                this.entity
            )
        )
    } else Mj.b_2.a
}
