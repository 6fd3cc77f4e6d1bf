/*
 * User actions and results for permission onboarding; the sealed interface lets handlers match
 * every case exhaustively.
 */
package com.telrofen.welcome_sdk.ui.permission_onboarding.event

internal sealed interface PermissionOnboardingEvent {
    object OnAcceptRationaleClicked : PermissionOnboardingEvent
    object OnQuitClicked : PermissionOnboardingEvent
    object OnOpenSystemSettingsClicked : PermissionOnboardingEvent
    object OnDenyMockPermissionClicked : PermissionOnboardingEvent
    object OnAllowMockPermissionClicked : PermissionOnboardingEvent
    /**
     * Only event carrying data: whether the permission was granted.
     */
    data class OnPermissionResult(
        val granted: Boolean,
    ) : PermissionOnboardingEvent
}
