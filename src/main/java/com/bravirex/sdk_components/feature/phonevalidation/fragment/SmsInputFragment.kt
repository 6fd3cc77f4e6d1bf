/*
 * Shows the screen where the user types the SMS code sent to their phone, with the masked number
 * in the subtitle. A full code from PassCodeView goes to the fragment-scoped SmsCodeInputVM, and
 * renderState turns each state it emits into the visibility of the progress, submit, resend and
 * attempts views. The resend countdown lives in the activity-scoped PhoneInputVM, so its timer
 * outlives this view; its string ticks go to showResendHint. In onViewCreated the code VM is
 * started only on a fresh creation, then the timer is resumed, listeners are bound and both VMs
 * are observed.
 */
package com.bravirex.sdk_components.feature.phonevalidation.fragment

import dj.AnalyticsTracker as Analytics
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.appearance_data.AppearanceData
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.AttemptsExhaustedFragment
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.feature.phonevalidation.vm.PhoneInputVM
import com.bravirex.sdk_components.feature.phonevalidation.vm.SmsCodeInputVM
import com.bravirex.sdk_components.widget.PassCodeView
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import com.bravirex.metamap_sdk.databinding.MetamapFragmentSmsInputBinding
import app.startup.ModuleHolder
import events.EventWrapper
import events.SmsSubmitEvent
import screens.FragmentScreen
import verificationevents.SmsVerifiedEvent
import utils.hideKeyboard

internal class SmsInputFragment : BaseVerificationFragment(R.layout.metamap_fragment_sms_input) {

    private val binding by viewBinding(MetamapFragmentSmsInputBinding::bind)
    override val screenName: String = SCREEN_NAME
    /**
     * Held only so renderState can hide the back arrow; it stays null until initToolbar runs, and
     * the safe call then does nothing.
     */
    private var toolbar: MetamapToolbar? = null

    /**
     * Falls back to an empty string if the argument is missing, which gives a subtitle with only
     * the dialing code.
     */
    private val phoneDigits: String by lazy {
        requireArguments().getString(ARG_PHONE_DIGITS, "")
    }

    private val selectedCountry: Country by lazy {
        // The non-null assertion throws if ARG_COUNTRY is absent; newInstance always puts it.
        @Suppress("DEPRECATION")
        requireArguments().getParcelable<Country>(ARG_COUNTRY)!!
    }

    private val smsCodeInputVm: SmsCodeInputVM by viewModels {
        viewModelFactory {
            initializer {
                SmsCodeInputVM(
                    repository = ModuleHolder.repoModule.phoneVerificationRepo()
                )
            }
        }
    }

    /**
     * Scoped to the activity, so the resend timer and attempt count are shared with other
     * fragments of the same activity.
     */
    private val phoneInputVm: PhoneInputVM by activityViewModels {
        viewModelFactory {
            initializer {
                PhoneInputVM(
                    repository = ModuleHolder.repoModule.phoneVerificationRepo(),
                    application = ModuleHolder.appModule.application,
                    savedStateHandle = createSavedStateHandle()
                )
            }
        }
    }

    private val appearanceData: AppearanceData by lazy {
        flowData.appearanceData
    }

    // Masks every digit except the last three, prefixed with the country dialing code.
    private fun formatPhoneNumber(): String {
        // Non-digits are dropped first, then every index below digitCount - 3 becomes a dot. For
        // "555-123-4567" there are 10 digits, so indices 0 to 6 are masked, giving "●●●●●●●567".
        // With three or fewer digits nothing is masked.
        val maskedNumber = phoneDigits.filter { it.isDigit() }.mapIndexed { index, char ->
            if (index < phoneDigits.count { it.isDigit() } - 3) '\u25CF' else char
        }.joinToString("")
        return "+${selectedCountry.dialingCode} $maskedNumber"
    }

    private fun resetPassCode() = with(binding) {
        pcvPassCode.clear()
        pcvPassCode.setOnClickListener(null)
        pcvPassCode.isEnabled = true
        pcvPassCode.isClickable = true
        pcvPassCode.clearError()
    }

    private fun bindListeners() = with(binding) {
        pcvPassCode.onChangeListener = PassCodeView.OnChangeListener { code, finished ->
            onCodeChanged(code, finished)
        }
        submit.setOnClickListener { onSubmitClick(it) }
    }

    private fun onCodeChanged(code: String, finished: Boolean) = with(binding) {
        // Any edit hides the previous error or attempts message.
        attemptsText.isInvisible = true
        if (finished) {
            pcvPassCode.hideKeyboard()
            smsCodeInputVm.verifyCode(code, phoneDigits, selectedCountry)
        }
    }

    private fun onSubmitClick(view: View) {
        // Resending is refused once the shared VM reports no attempts left; the user is sent to
        // the exhausted screen instead.
        if (phoneInputVm.areAttemptsExhausted()) navigation.navigateTo(
            AttemptsExhaustedFragment.newInstance(AttemptsExhaustedFragment.Error.PHONE_VERIFICATION_ATTEMPTS_EXHAUSTED)
        ) else {
            Analytics.track(EventWrapper(SmsSubmitEvent()))
            smsCodeInputVm.resendCode(selectedCountry, phoneDigits)
        }
    }

    private fun observeViewModels() {
        smsCodeInputVm.state.observe(viewLifecycleOwner, ::renderState)
        phoneInputVm.resendTimer.observe(viewLifecycleOwner, ::showResendHint)
    }

    private fun renderState(state: SmsCodeInputVM.State?) = with(binding) {
        // Back navigation is blocked while a verification request is in flight.
        toolbar?.setBackImageVisible(state != SmsCodeInputVM.State.Loading)

        when {
            // A null state is handled like Idle, which gives an empty and enabled pass code.
            state == null || state is SmsCodeInputVM.State.Idle -> {
                progress.isInvisible = true
                submit.isInvisible = true
                resetPassCode()
            }

            state == SmsCodeInputVM.State.Completed -> {
                progress.isInvisible = true
                submit.isInvisible = true
                resetPassCode()
                // Completed also restarts the shared resend timer, whose ticks reach
                // showResendHint. The state is then reset, so a re-made view does not count the code again.
                phoneInputVm.restartTimer()
                smsCodeInputVm.start()
            }

            state == SmsCodeInputVM.State.Loading -> {
                pcvPassCode.isEnabled = false
                pcvPassCode.isEnabled = false
                pcvPassCode.isClickable = false
                pcvPassCode.clearError()
                progress.isVisible = true
                submit.isInvisible = true
            }

            state is SmsCodeInputVM.State.Error -> {
                progress.isInvisible = true
                pcvPassCode.showErrorState()
                pcvPassCode.isEnabled = true
                pcvPassCode.isClickable = true
                // In the error state, tapping the pass code clears it through onRetryClick;
                // resetPassCode then removes this listener again.
                pcvPassCode.setOnClickListener(::onRetryClick)
                attemptsText.isVisible = true
                // Any timer value other than EMPTY_PHONE counts as a running countdown, so the
                // resend hint replaces the submit button, as in showResendHint.
                if (phoneInputVm.resendTimer.value != EMPTY_PHONE) {
                    submit.isInvisible = true
                    resendText.isVisible = true
                    val str: String =
                        getString(R.string.metamap_label_sms_check_resend_android)
                    val resendString = String.format(str, phoneInputVm.resendTimer.value)
                    resendText.text = resendString
                } else {
                    submit.isVisible = true
                    resendText.isInvisible = true
                }
                attemptsText.isVisible = true

                // The remaining count is shown only in 1..maxAttempts-2. With maxAttempts 5,
                // attemptsLeft 1 to 3 show the count, while 4 shows the state's own message. If
                // maxAttempts is 2 or less the range is empty.
                val shouldShowRemaining = smsCodeInputVm.attemptsLeft in 1..(smsCodeInputVm.maxAttempts - 2)
                val text = if (shouldShowRemaining) {
                    String.format(
                        getString(R.string.metamap_label_attempt_left),
                        smsCodeInputVm.attemptsLeft
                    )
                } else {
                    getString(state.messageRes)
                }
                attemptsText.text = text
            }

            state is SmsCodeInputVM.State.Success -> {
                Analytics.track(EventWrapper(SmsVerifiedEvent()))
                // Reset before leaving, so coming back to a re-made view does not go on again.
                smsCodeInputVm.start()
                navigation.openNextStep()
            }

            // Input stays disabled, but the submit button is shown so a new code can still be
            // requested through onSubmitClick.
            state is SmsCodeInputVM.State.NoAttemptsLeft -> {
                progress.isInvisible = true
                pcvPassCode.showErrorState()
                pcvPassCode.isEnabled = false
                pcvPassCode.isClickable = false
                submit.isVisible = true
                resendText.isInvisible = true
                attemptsText.isVisible = true
                attemptsText.setText(R.string.metamap_lable_no_attempt_left)
            }
        }
    }

    private fun onRetryClick(@Suppress("UNUSED_PARAMETER") view: View) {
        resetPassCode()
    }

    /**
     * Gets each tick of the shared resend timer; only EMPTY_PHONE brings the submit button back.
     */
    private fun showResendHint(timer: String?) = with(binding) {
        if (timer != EMPTY_PHONE) {
            submit.isInvisible = true
            resendText.isVisible = true
            val str = String.format(
                getString(R.string.metamap_label_sms_check_resend_android),
                timer
            )
            resendText.text = str
        } else {
            submit.isVisible = true
            resendText.isInvisible = true
        }
    }

    override fun initToolbar(metamapToolbar: MetamapToolbar) {
        super.initToolbar(metamapToolbar)
        this.toolbar = metamapToolbar
    }

    /**
     * Asks the shared VM to keep the timer, so the resumeTimer call in onViewCreated can continue
     * it after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        phoneInputVm.saveTimerState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the fragment-scoped VM keeps its state, and restarting it would wipe an
        // error or attempt count.
        if (savedInstanceState == null) {
            smsCodeInputVm.start()
        }
        phoneInputVm.resumeTimer()
        binding.subtitle.text = getString(R.string.metamap_otp_verification_subtitle) + " " + formatPhoneNumber()
        bindListeners()
        // Observing comes after listeners are bound, so the first rendered state already finds a
        // wired pass code view.
        observeViewModels()
        // Clears any error look the pass code view brought back on its own, after the first state
        // has been rendered.
        binding.pcvPassCode.clearError()
    }

    companion object {
        private const val ARG_PHONE_DIGITS = "ARG_PHONE_DIGITS"
        private const val ARG_COUNTRY = "ARG_COUNTRY"
        private const val SCREEN_NAME = "phoneInput"
        private const val EMPTY_PHONE = ""

        fun newInstance(
            phoneDigits: String,
            selectedCountry: Country
        ): FragmentScreen {
            // The countries and digits travel as arguments, so they survive recreation and are
            // read lazily by the properties above.
            return FragmentScreen(R.id.toSmsInput, Bundle().apply {
                putString(ARG_PHONE_DIGITS, phoneDigits)
                putParcelable(ARG_COUNTRY, selectedCountry)
            })
        }
    }
}
