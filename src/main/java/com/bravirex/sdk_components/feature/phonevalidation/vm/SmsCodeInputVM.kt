/*
 * Backs the SMS code screen: the view calls start, then verifyCode for each typed code and
 * resendCode on request, and watches state. Both calls post Loading at once, run the repository
 * call in viewModelScope and post one final state from the result's error. verifyCode lowers
 * attemptsLeft on a rejected code, and resendCode resets it.
 */
package com.bravirex.sdk_components.feature.phonevalidation.vm

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.metamap_sdk.MetamapStringResources
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.feature_data.phonevalidation.data.repo.PhoneVerificationRepo
import kotlinx.coroutines.launch

/**
 * Checks the code texted to a number. Each wrong code uses one of [maxAttempts]; a new code gives
 * them all back.
 */
internal class SmsCodeInputVM(
    private val repository: PhoneVerificationRepo,
) : ViewModel() {

    sealed class State {
        object Idle : State()

        /**
         * A new code was texted.
         */
        object Completed : State()
        object Loading : State()
        data class Error(@StringRes val messageRes: Int) : State()
        object Success : State()
        object NoAttemptsLeft : State()
    }

    private val mutableState = MutableLiveData<State>()
    val state: LiveData<State> = mutableState

    val maxAttempts = MAX_ATTEMPTS

    var attemptsLeft = maxAttempts
        private set

    fun start() {
        mutableState.value = State.Idle
    }

    fun verifyCode(code: String, phone: String, country: Country) {
        // Checked before any request, so with no attempts left nothing reaches the repository
        // until a resend succeeds.
        if (attemptsLeft == 0) {
            mutableState.value = State.NoAttemptsLeft
            return
        }
        mutableState.value = State.Loading
        viewModelScope.launch {
            val result = repository.verifyCode(PhoneInputVM.internationalNumber(phone, country), code)
            mutableState.value = when {
                result.error == null -> State.Success
                // The decrement runs only for a failed check, because when stops at its first true
                // branch. From 1 left it reaches 0 and gives NoAttemptsLeft; from 5 left it
                // reaches 4 and gives Error.
                --attemptsLeft == 0 -> State.NoAttemptsLeft
                else -> State.Error(MetamapStringResources.metamap_lable_wrong_code)
            }
        }
    }

    fun resendCode(country: Country, phone: String) {
        mutableState.value = State.Loading
        viewModelScope.launch {
            val result = repository.submitPhone(PhoneInputVM.internationalNumber(phone, country))
            mutableState.value = if (result.error == null) {
                // Only a successful resend restores the count; a failed one keeps the attempts
                // already used.
                attemptsLeft = maxAttempts
                State.Completed
            } else {
                State.Error(MetamapStringResources.metamap_label_something_went_wrong)
            }
        }
    }

    companion object {
        const val MAX_ATTEMPTS = 5
    }
}
