package com.bravirex.sdk_components.feature.esign

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.common.models.clean.verification.ESignVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.feature_data.esign.data.repo.ESignRepo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import prefetch.SharedLock

/**
 * The e-signature step of the joined flow: its documents are shown one after another
 * ([currentIndex]); accepting the last one signs them all, and [state] tells how that went.
 */
internal class ESignVM(
    private val repository: ESignRepo,
    prefetchDataHolder: SharedLock,
) : ViewModel() {

    sealed class ESignState {
        object Proceed : ESignState()
        class Failed(val failure: VerificationError) : ESignState()
    }

    private val step = prefetchDataHolder.verificationFlow().steps.filterIsInstance<ESignVerificationStep>().first()

    val documents get() = step.pages

    /**
     * The document to show next; accepting one again after going back shows the next one again.
     */
    val currentIndex = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    val state = MutableSharedFlow<ESignState>(extraBufferCapacity = 1)

    fun isTouchSign() = step.acceptanceCriteria?.isTouchSignRequired == true

    fun isFullNameRequired() = step.acceptanceCriteria?.isFullNameRequired == true

    /**
     * The user accepted the document at [index]; after the last one every document is signed in
     * [fullName].
     */
    fun accept(index: Int, fullName: String) {
        if (index < documents.lastIndex) {
            currentIndex.tryEmit(index + 1)
            return
        }
        viewModelScope.launch {
            val result = repository.sign(documents.map { it.id }, fullName)
            state.emit(result.error?.let { ESignState.Failed(it) } ?: ESignState.Proceed)
        }
    }
}
