package com.bravirex.sdk_components.feature.phonevalidation.vm

import android.app.Application
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.metamap_sdk.MetamapStringResources
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.feature_data.phonevalidation.data.repo.PhoneVerificationRepo
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The phone number the user types and the codes texted to it. Shared by the phone input and SMS
 * code screens: every code sent counts against [MAX_SEND_ATTEMPTS] and locks a resend for
 * [RESEND_DELAY_MILLIS]; [resendTimer] shows the time left, empty once a code may be sent again.
 */
internal class PhoneInputVM(
    private val repository: PhoneVerificationRepo,
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    sealed class State {
        object None : State()

        /**
         * [wasShown] puts the cursor at the end, as for a number shown again.
         */
        data class PhoneInput(
            val phoneString: String,
            val country: Country,
            val cursorPosition: Int,
            val wasShown: Boolean = false,
        ) : State()

        object Loading : State()
        data class SmsSent(val phone: String, val country: Country) : State()
        data class Error(val message: String) : State()
        data class SkipError(val error: VerificationError) : State()
        object SkipSuccess : State()
        object AttemptsExhausted : State()
    }

    private val mutableState = MutableLiveData<State>(State.None)
    val state: LiveData<State> = mutableState

    /**
     * The number the last code was texted to; null before any.
     */
    val phoneRequestBehavior: LiveData<String?> = savedStateHandle.getLiveData(KEY_REQUESTED_PHONE)

    private val mutableResendTimer = MutableLiveData(NO_TIMER)
    val resendTimer: LiveData<String> = mutableResendTimer

    private val phoneNumberUtil by lazy { PhoneNumberUtil.createInstance(application) }
    private var phone: String = savedStateHandle[KEY_PHONE] ?: ""
    private var country: Country? = savedStateHandle[KEY_COUNTRY]
    private var sentCodes: Int = savedStateHandle[KEY_SENT_CODES] ?: 0
    private var timerEnd: Long = savedStateHandle[KEY_TIMER_END] ?: 0L
    private var timerJob: Job? = null

    init {
        country?.let { mutableState.value = State.PhoneInput(phone, it, phone.length, wasShown = true) }
    }

    /**
     * True when a number typed before the screen was recreated is restored.
     */
    fun isPrepopulated(): Boolean = savedStateHandle.contains(KEY_COUNTRY)

    fun setSelectedCountry(selected: Country) {
        country = selected
        mutableState.value = State.PhoneInput(phone, selected, phone.length, wasShown = true)
    }

    /**
     * Keeps the digits of [text], at most [MAX_DIGITS]; the cursor moves back by the characters
     * dropped before it. Text that is already clean and unchanged is left alone while the number is
     * shown, so showing the state again does not loop; after an error it shows the number again.
     */
    fun sanitizeString(text: String, cursor: Int) {
        val selected = country ?: return
        val digits = sanitize(text)
        if (digits == text && digits == phone && mutableState.value is State.PhoneInput) return
        phone = digits
        val position = sanitize(text.take(cursor.coerceIn(0, text.length))).length.coerceAtMost(digits.length)
        mutableState.value = State.PhoneInput(digits, selected, position)
    }

    /**
     * True when a code was already texted to the number now typed.
     */
    fun isNumberSameWithForm(): Boolean = phone.isNotEmpty() && phone == phoneRequestBehavior.value

    fun areAttemptsExhausted(): Boolean = sentCodes >= MAX_SEND_ATTEMPTS

    fun isSendSmsAttemptAvailable(): Boolean = !areAttemptsExhausted() && resendTimer.value == NO_TIMER

    /**
     * Texts a code to the typed number when it is a valid number of the selected country.
     */
    fun sendSms() {
        val selected = country ?: return
        if (areAttemptsExhausted()) {
            mutableState.value = State.AttemptsExhausted
            return
        }
        if (!isValidNumber(phone, selected)) {
            mutableState.value = State.Error(application.getString(MetamapStringResources.metamap_error_invalid_phone_number))
            return
        }
        val number = phone
        mutableState.value = State.Loading
        viewModelScope.launch {
            val result = repository.submitPhone(internationalNumber(number, selected))
            mutableState.value = result.error?.let { State.Error(it.message ?: application.getString(it.type.subtitle)) }
                ?: State.SmsSent(number, selected).also {
                    savedStateHandle[KEY_REQUESTED_PHONE] = number
                    restartTimer()
                }
        }
    }

    fun sendSkipMediaStep() {
        mutableState.value = State.Loading
        viewModelScope.launch {
            mutableState.value = repository.skip().error?.let { State.SkipError(it) } ?: State.SkipSuccess
        }
    }

    fun resetState() {
        mutableState.value = State.None
    }

    /**
     * Keeps the typed number and country for a recreated screen.
     */
    fun updateUseCaseState() {
        savedStateHandle[KEY_PHONE] = phone
        country?.let { savedStateHandle[KEY_COUNTRY] = it }
    }

    /**
     * A code was texted: it counts as an attempt and locks the resend anew.
     */
    fun restartTimer() {
        sentCodes++
        timerEnd = SystemClock.elapsedRealtime() + RESEND_DELAY_MILLIS
        timerJob?.cancel()
        timerJob = null
        resumeTimer()
    }

    fun saveTimerState() {
        savedStateHandle[KEY_SENT_CODES] = sentCodes
        savedStateHandle[KEY_TIMER_END] = timerEnd
    }

    /**
     * Counts down what is left of the resend lock, once a second.
     */
    fun resumeTimer() {
        if (timerJob?.isActive == true) return
        timerJob = viewModelScope.launch {
            while (true) {
                val left = timerEnd - SystemClock.elapsedRealtime()
                if (left <= 0) break
                mutableResendTimer.value = formatTimer(left)
                delay(minOf(left, 1000L))
            }
            mutableResendTimer.value = NO_TIMER
        }
    }

    fun isValidNumber(digits: String, country: Country): Boolean = try {
        phoneNumberUtil.isValidNumber(phoneNumberUtil.parse(digits, country.code.uppercase()))
    } catch (e: NumberParseException) {
        false
    }

    companion object {
        const val MAX_SEND_ATTEMPTS = 3
        const val RESEND_DELAY_MILLIS = 60_000L
        const val MAX_DIGITS = 15
        private const val NO_TIMER = ""
        private const val KEY_PHONE = "phone"
        private const val KEY_COUNTRY = "country"
        private const val KEY_REQUESTED_PHONE = "requestedPhone"
        private const val KEY_SENT_CODES = "sentCodes"
        private const val KEY_TIMER_END = "timerEnd"

        fun sanitize(text: String): String = text.filter { it in '0'..'9' }.take(MAX_DIGITS)

        fun internationalNumber(digits: String, country: Country) = "+${country.dialingCode.orEmpty()}$digits"

        /**
         * "1:05" for 65 seconds left, a started second counting as a whole.
         */
        fun formatTimer(millisLeft: Long): String {
            val seconds = (millisLeft + 999) / 1000
            return "%d:%02d".format(seconds / 60, seconds % 60)
        }
    }
}
