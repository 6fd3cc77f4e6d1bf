/*
 * Turns a finish-onboarding response into the repository's finish step for the onboarding entity
 * captured at construction.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFinishOnboarding

internal class FinishOnboardingMapper(private val handler:SyncDelayedOnboardingHandler, private val entity: DelayedOnboardingEntity) : (ResponseFinishOnboarding) -> Aj.e_2 {
    /**
     * The response is ignored, so any response leads to the same finishOnboarding call.
     */
    override fun invoke(onboarding: ResponseFinishOnboarding): Aj.e_2 =
        handler.welcomeRepository.finishOnboarding(entity)

}
