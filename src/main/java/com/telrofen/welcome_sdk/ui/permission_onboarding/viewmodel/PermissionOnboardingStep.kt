/*
 * Defines four singleton steps as a sealed hierarchy, so a `when` over a step can cover every case
 * without an else branch.
 */
package com.telrofen.welcome_sdk.ui.permission_onboarding.viewmodel

/**
 * Steps of the permission onboarding flow.
 */
sealed class PermissionOnboardingStep {
    object Intro : PermissionOnboardingStep()
    object Rationale : PermissionOnboardingStep()
    object AskForRealPermission : PermissionOnboardingStep()
    object OpenSettingsFallback : PermissionOnboardingStep()
}
