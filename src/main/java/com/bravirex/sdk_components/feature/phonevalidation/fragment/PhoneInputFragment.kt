/*
 * Runs the phone-number step: the user picks a dialing code, types a number, and either sends it
 * or skips the step. All screen state lives in an activity-scoped PhoneInputVM, so it outlives
 * this fragment's view. onViewCreated logs the screen opening, wires listeners, and starts
 * observing. It preselects a country only when the view model holds no state yet. The Send button
 * either navigates straight to SmsInputFragment or asks the view model to send an SMS, and the
 * state observer swaps the UI between idle, loading and error or navigates on each outcome.
 */
package com.bravirex.sdk_components.feature.phonevalidation.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bravirex.metamap_sdk.databinding.MetamapFragmentPhoneInputBinding
import com.bravirex.metamap_sdk.R.layout as LayoutIds
import com.bravirex.metamap_sdk.MetamapStringResources
import com.bravirex.metamap_sdk.R.id as ResourceIds
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.AttemptsExhaustedFragment
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.phonevalidation.vm.PhoneInputVM
import com.bravirex.sdk_components.feature.phonevalidation.vm.PhoneInputVM.State
import analytics.ClickedEvent
import analytics.UserActionEvent
import appsteps.ScreenOpenedEvent
import appsteps.SkipClickedEvent
import errors.getMessage
import events.EventWrapper
import utils.setDebouncedClickListener as clickWithDebounce
import app.startup.ModuleHolder
import screens.FragmentScreen
import dj.AnalyticsTracker
import utils.hideKeyboard

/**
 * Screen with a phone number input:
 * 1. a country-code selector that opens the country picker,
 * 2. the phone number text field,
 * and a `Send` button.
 */
internal class PhoneInputFragment :
    BaseVerificationFragment(LayoutIds.metamap_fragment_phone_input) {

    /**
     * Read lazily from the arguments that create puts in place. requireArguments throws if the
     * fragment was built without a bundle, and the first read happens when showIdleState decides
     * whether Skip is visible.
     */
    private val isOptional: Boolean by lazy {
        requireArguments().getBoolean(ARG_OPTIONAL)
    }
    private val binding by viewBinding(MetamapFragmentPhoneInputBinding::bind)
    override val screenName: String = "phoneInput"
    /**
     * activityViewModels ties this instance to the host activity rather than to the fragment.
     * Entered state therefore survives navigating away and back, which is why onViewCreated checks
     * for existing state before preselecting a country.
     */
    private val phoneInputVM: PhoneInputVM by activityViewModels {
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
    private val countriesRepo by lazy { ModuleHolder.toolsModule.countriesRepo() }

    /**
     * Nothing extra goes into the bundle here; the fragment only prompts the view model to update
     * its state at each save point.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        phoneInputVM.updateUseCaseState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // savedInstanceState is null only on a fresh creation, so a recreated fragment does not
        // log a second screen-opened event.
        if (savedInstanceState == null) {
            AnalyticsTracker.track(
                EventWrapper(appStep = ScreenOpenedEvent())
            )
        }
        setListeners()
        observeState()
        // Because && binds tighter than ||, this returns when the view model is prepopulated, or
        // when the state is non-null and not None. For example, a State.PhoneInput left from
        // earlier returns here, keeping the number and country already chosen.
        if (phoneInputVM.isPrepopulated() || phoneInputVM.state.value != null &&
            phoneInputVM.state.value != State.None
        ) return
        // use country from form inputs, otherwise the repository's default country
        val preSelectedCountry = flowData.inputs
            .filter { it.data?.countries != null }
            .firstNotNullOfOrNull {
                // The first input whose countries value resolves to a Country wins, and
                // unresolvable ones are passed over. If none resolve and the repository has no
                // default either, no country is set.
                countriesRepo.findCountryByIso(it.data?.countries)
            } ?: countriesRepo.findDefaultCountry()
        preSelectedCountry?.let { phoneInputVM.setSelectedCountry(it) }
    }

    private fun setListeners() {
        binding.apply {
            btnActionPrimary.clickWithDebounce {
                AnalyticsTracker.track(
                    UserActionEvent(
                        uploadState = ClickedEvent(),
                        currentScreen = screenName,
                        uiElement = "sendButton"
                    )
                )
                // A click is ignored unless the current state is PhoneInput, so Send does nothing
                // during Loading, Error or any other state.
                val currentState = phoneInputVM.state.value as? State.PhoneInput
                    ?: return@clickWithDebounce
                // Branch order matters. A number matching the form goes to SMS entry with no new
                // send. Next, an existing request behaviour allows navigation only while send
                // attempts remain. Otherwise, for example when phoneRequestBehavior is null, a new
                // SMS is requested, and its result arrives through the observer.
                when {
                    phoneInputVM.isNumberSameWithForm() -> {
                        navigateToSmsInput(
                            currentState.country,
                            currentState.phoneString
                        )
                    }

                    hasInput() -> {
                        if (phoneInputVM.isSendSmsAttemptAvailable()) {
                            navigateToSmsInput(
                                currentState.country,
                                currentState.phoneString
                            )
                        } else {
                            // With no attempts left, the button stays on this screen and only
                            // reveals the lock message.
                            tvError.visibility = View.VISIBLE
                            tvError.setText(MetamapStringResources.metamap_email_error_resend_locked)
                        }
                    }

                    else -> phoneInputVM.sendSms()
                }
            }
            utvSkip.clickWithDebounce {
                // The observer handles the SkipSuccess and SkipError states; the two analytics
                // events are logged right after the request is made.
                phoneInputVM.sendSkipMediaStep()
                AnalyticsTracker.track(
                    UserActionEvent(
                        uploadState = ClickedEvent(),
                        currentScreen = screenName,
                        uiElement = "skipButton"
                    )
                )
                AnalyticsTracker.track(
                    EventWrapper(appStep = SkipClickedEvent())
                )
            }
            tvSelectCountry.setOnClickListener {
                openCountryPicker()
            }
            etPhone.setOnEditorActionListener { _, actionId, _ ->
                // Hide soft keyboard on Enter or Done
                if (listOf(KeyEvent.KEYCODE_ENTER, EditorInfo.IME_ACTION_DONE).contains(actionId)) {
                    etAuxiliaryViewer.requestFocus()
                    requireContext().getSystemService<InputMethodManager>()
                        ?.hideSoftInputFromWindow(etAuxiliaryViewer.windowToken, 0)
                }
                false
            }
            etPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // Any edit clears the field's error look. The raw text and the current cursor
                // position are then passed to the view model together.
                override fun afterTextChanged(editable: Editable?) {
                    binding.tilPhone.setError(false)
                    phoneInputVM.sanitizeString(editable.toString(), binding.etPhone.selectionStart)
                }
            })
            // On Done, the keyboard is hidden and a Send click is simulated, so it runs the same
            // debounced branch logic. Returning true consumes the action; other actions return
            // false and fall through to default handling.
            etPhone.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    v.hideKeyboard()
                    btnActionPrimary.performClick()
                    true
                } else {
                    false
                }
            }
        }
    }

    /** Displays countries picker. */
    private fun openCountryPicker() {
        navigation.navigateTo(SelectPhoneCodeFragment.create())
    }

    /**
     * True only when the LiveData's current value is non-null and non-empty.
     */
    private fun hasInput(): Boolean {
        return !phoneInputVM.phoneRequestBehavior.value.isNullOrEmpty()
    }

    private fun navigateToSmsInput(country: Country, phoneString: String) {
        navigation.navigateTo(
            SmsInputFragment.newInstance(phoneString, country)
        )
    }

    private fun bindPhoneInput(state: State.PhoneInput) {
        // Destructuring follows the component order of State.PhoneInput: phone text, then country,
        // then cursor position.
        val (phoneString, selectedCountry, cursorPosition) = state
        binding.etPhone.apply {
            setText(phoneString)
            // The cursor is clamped because EditText.setSelection throws for an index past the
            // text length. With "12345" and cursor 7, it lands at 5. If wasShown is true, it also
            // goes to 5; with cursor 3 and wasShown false, it stays at 3.
            setSelection(
                if (cursorPosition > phoneString.length || state.wasShown) {
                    phoneString.length
                } else {
                    cursorPosition
                }
            )
        }
        // For a country with dialing code 44 this shows the name, two spaces, "+44" and a trailing
        // space.
        binding.tvSelectCountry.text = "${selectedCountry.name}  +${selectedCountry.dialingCode} "
    }

    private fun observeState() {
        // Binding to viewLifecycleOwner drops the observer when the view is destroyed. LiveData
        // then hands the latest state to the new observer registered on the next onViewCreated.
        phoneInputVM.state.observe(this.viewLifecycleOwner) {
            when (it) {
                is State.PhoneInput -> {
                    showIdleState()
                    bindPhoneInput(it)
                }

                is State.Loading -> {
                    binding.apply {
                        // INVISIBLE keeps the button's and error's layout space while loading,
                        // whereas GONE removes Skip entirely.
                        pbLoadingIndicator.visibility = View.VISIBLE
                        btnActionPrimary.visibility = View.INVISIBLE
                        tvError.visibility = View.INVISIBLE
                        utvSkip.visibility = View.GONE
                    }
                }

                is State.SmsSent -> {
                    // The sent-to country is stored back in the view model before moving on to
                    // code entry.
                    phoneInputVM.setSelectedCountry(it.country)
                    navigation.navigateTo(
                        SmsInputFragment.newInstance(it.phone, it.country)
                    )
                }

                is State.Error -> {
                    showIdleState(hideErrorMessage = false)
                    binding.tilPhone.setError(true)
                    // The listener stays installed after the error. Each later focus gain re-sends
                    // the current text and cursor to the view model and reopens the keyboard.
                    binding.etPhone.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                        if (hasFocus) {
                            with(binding) {
                                phoneInputVM.sanitizeString(etPhone.text.toString(), etPhone.selectionStart)
                                requireContext().getSystemService<InputMethodManager>()
                                    ?.showSoftInput(view, 0)
                            }
                        }
                    }

                    binding.tvError.apply {
                        text = it.message
                        visibility = View.VISIBLE
                    }
                }

                is State.SkipError -> {
                    // The view model is asked to reset its state before leaving for the generic
                    // error screen.
                    phoneInputVM.resetState()
                    navigation.navigateTo(
                        BaseErrorFragment.newInstance(
                            it.error.type.getMessage(requireContext())
                        )
                    )
                }

                is State.SkipSuccess -> navigation.openNextStep()
                is State.AttemptsExhausted -> {
                    navigation.navigateTo(
                        AttemptsExhaustedFragment.newInstance(
                            AttemptsExhaustedFragment.Error.PHONE_VERIFICATION_ATTEMPTS_EXHAUSTED
                        )
                    )
                }

                else -> Unit
            }
        }
    }

    /**
     * The default hides the error text, while the Error branch passes false so its message stays
     * visible. Skip appears only for an optional step.
     */
    private fun showIdleState(hideErrorMessage: Boolean = true) {
        binding.apply {
            utvSkip.visibility = if (isOptional) View.VISIBLE else View.GONE
            btnActionPrimary.visibility = View.VISIBLE
            pbLoadingIndicator.visibility = View.GONE
            if (hideErrorMessage) {
                tvError.visibility = View.INVISIBLE
            }
        }
    }

    companion object {
        private const val ARG_OPTIONAL = "ARG_OPTIONAL"

        /**
         * This is the only place ARG_OPTIONAL is written. The returned screen pairs the navigation
         * id with a bundle that holds the optional flag.
         */
        fun create(isOptional: Boolean): FragmentScreen {
            return FragmentScreen(
                screen = ResourceIds.toPhoneInput,
                arguments = Bundle().apply { putBoolean(ARG_OPTIONAL, isOptional) }
            )
        }
    }
}
