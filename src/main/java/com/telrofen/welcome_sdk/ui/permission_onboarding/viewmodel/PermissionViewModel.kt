/*
 * Runs a permission onboarding flow as a small state machine. Each UI event is first reported to
 * analytics, then turned into a step change, a system settings launch or a quit request. The
 * current step lives in a StateFlow that starts at Intro and changes only through update with
 * copy. Both decline paths also set a screen name on the shared holder.
 */
package com.telrofen.welcome_sdk.ui.permission_onboarding.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.IntentLauncher
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.permission_onboarding.event.PermissionOnboardingEvent
import java.io.Serializable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class PermissionViewModel(
    private val launcher: IntentLauncher,
    private val idCaptureAnalytics: IdCaptureAnalytics,
    private val screenNameHolder: ScreenNameHolder,
    private val actionsHandler: ActivityActionsHandler,
) : ViewModel() {

    private val mutableState = MutableStateFlow(State(permissionStep = PermissionOnboardingStep.Intro))
    val state: StateFlow<State> = mutableState.asStateFlow()

    fun onEvent(event: PermissionOnboardingEvent) {
        // Analytics runs first in the same coroutine, so every event is reported, including ones
        // the when below does not match, which then do nothing else.
        viewModelScope.launch {
            idCaptureAnalytics.handlePermissionOnboardingEvent(event)

            when {
                // Accepting the mock prompt and accepting the rationale both lead to the step that
                // asks for the real permission.
                event == PermissionOnboardingEvent.OnAllowMockPermissionClicked ||
                    event == PermissionOnboardingEvent.OnAcceptRationaleClicked -> handleFakePermissionAllowance()

                event == PermissionOnboardingEvent.OnDenyMockPermissionClicked -> handleFakePermissionDenialClicked()
                event == PermissionOnboardingEvent.OnOpenSystemSettingsClicked -> handleOpenSystemSettingsClicked()
                event is PermissionOnboardingEvent.OnPermissionResult -> handleRealPermissionResult(event)
                event == PermissionOnboardingEvent.OnQuitClicked -> actionsHandler.moduleQuitAttempt()
            }
        }
    }

    private fun handleRealPermissionResult(event: PermissionOnboardingEvent.OnPermissionResult) {
        // A granted result leaves the state unchanged. Only a denial moves to the settings
        // fallback.
        if (!event.granted) {
            mutableState.update {
                it.copy(permissionStep = PermissionOnboardingStep.OpenSettingsFallback)
            }
            screenNameHolder.setScreenName(ScreenName.REAL_PERMISSION_DECLINE)
        }
    }

    private fun handleFakePermissionAllowance() {
        mutableState.update {
            it.copy(permissionStep = PermissionOnboardingStep.AskForRealPermission)
        }
    }

    private fun handleOpenSystemSettingsClicked() {
        launcher.launchPackageIntent()
    }

    /**
     * Denying the mock prompt shows the rationale. Accepting it from there goes to
     * AskForRealPermission.
     */
    private fun handleFakePermissionDenialClicked() {
        mutableState.update {
            it.copy(permissionStep = PermissionOnboardingStep.Rationale)
        }
        screenNameHolder.setScreenName(ScreenName.FAKE_PERMISSION_DECLINE)
    }

    /**
     * Holds only the current step. Implementing Serializable allows Java serialization of
     * instances.
     */
    data class State(
        val permissionStep: PermissionOnboardingStep,
    ) : Serializable
}
