/*
 * Provides a no-op event handler so the intro screen preview renders without any onboarding logic.
 */
package com.telrofen.welcome_sdk.ui.permission_onboarding.view

import com.telrofen.welcome_sdk.ui.permission_onboarding.event.PermissionOnboardingEvent

internal object PreviewIntroScreenAction : (PermissionOnboardingEvent) -> Unit {
    override fun invoke(event: PermissionOnboardingEvent) = Unit
}
