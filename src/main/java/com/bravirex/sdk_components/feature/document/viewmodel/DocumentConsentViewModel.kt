/*
 * Keeps the consent screen's upload state as a StateFlow that starts at Ready. uploadConsent sets
 * Loading at once, then calls the repository in viewModelScope. It ends in Error with the returned
 * error, or in Uploaded when no error comes back. isConsentLoaded reads directly from the same
 * repository.
 */
package com.bravirex.sdk_components.feature.document.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.feature_data.document.data.repo.DocumentConsentRepository
import consent.ConsentParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The credit check consent of a sent document: shown, then given.
 */
internal class DocumentConsentViewModel(
    private val documentConsentRepository: DocumentConsentRepository,
) : ViewModel() {

    sealed class UiState {
        object Ready : UiState()
        object Loading : UiState()
        object Uploaded : UiState()
        data class Error(val error: VerificationError) : UiState()
    }

    private val mutableState = MutableStateFlow<UiState>(UiState.Ready)
    val state: StateFlow<UiState> = mutableState

    fun isConsentLoaded() = documentConsentRepository.isConsentLoaded()

    @Suppress("UNUSED_PARAMETER")
    fun uploadConsent(params: ConsentParams) {
        // Loading is set synchronously, before the coroutine starts, so collectors see it even
        // when the reply is fast.
        mutableState.value = UiState.Loading
        viewModelScope.launch {
            mutableState.value = documentConsentRepository.uploadConsent().error?.let { UiState.Error(it) } ?: UiState.Uploaded
        }
    }
}
