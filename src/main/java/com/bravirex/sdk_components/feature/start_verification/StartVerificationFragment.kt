/*
 * Runs the screen that opens a verification flow: it lists the flow's steps, links the user terms,
 * and decides what the start button does. A tap either finishes navigation on a reusage screen,
 * opens the next step, or first runs a location search behind a loading dialog. The collector in
 * onLocationUploadApiStateChanged then hides the dialog and navigates according to the
 * LocationViewModel state. onViewCreated must run before any tap, because it sets desiredAccuracy,
 * installs the click listener and starts that collector.
 */
package com.bravirex.sdk_components.feature.start_verification

import analytics.track
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.getSystemService
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.ConsentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceStep
import com.bravirex.sdk_components.common.models.clean.verification.WebVerificationStep
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.AttemptsExhaustedFragment
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.location.fragment.LocationFetchTimeOutErrorFragment
import com.bravirex.sdk_components.feature.location.viewmodel.LocationViewModel
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import com.bravirex.metamap_sdk.databinding.MetamapFragmentStartVerificationBinding
import errors.createErrorScreenData
import analytics.ClickedEvent
import analytics.UserActionEvent
import kotlinx.coroutines.launch
import timer.TimerMetadata
import app.startup.ModuleHolder
import screens.FragmentScreen
import utils.LocationUtils

class StartVerificationFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_start_verification) {

    override val screenName = "verificationStart"

    /**
     * Built with the socket manager; it is only loaded when the flow contains web verification
     * steps.
     */
    private val startVerificationViewModel: StartVerificationViewModel by viewModels {
        viewModelFactory {
            initializer {
                StartVerificationViewModel(
                    ModuleHolder.appModule.socketManager
                )
            }
        }
    }

    /**
     * Read once from the bundle built by newInstance; requireArguments throws if the fragment has
     * no arguments, and a missing key reads as false.
     */
    private val reusageStartVerification by lazy {
        requireArguments().getBoolean(ARG_REUSAGE_START_VERIFICATION, false)
    }
    private val binding by viewBinding(MetamapFragmentStartVerificationBinding::bind)

    /**
     * Holds whatever LocationUtils.showLoading returned, so the next call gets the current dialog
     * back.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Stays 0 until onViewCreated assigns the step's accuracy or the default of 100.
     */
    private var desiredAccuracy: Int = 0

    private val locationIntelligenceViewModel: LocationViewModel by viewModels {
        viewModelFactory {
            initializer {
                LocationViewModel(
                    ModuleHolder.repoModule.locationUploadRepo(),
                    ModuleHolder.appModule.dispatcher(),
                    ModuleHolder.repoModule.locationUpdateRuntimeRepo(),
                    ModuleHolder.appModule.captureSession
                )
            }
        }
    }

    // Matches the exact class only, not subclasses
    private val locationIntelligenceStep: LocationIntelligenceStep? by lazy {
        // isLocationReady uses an is-check instead, so it also counts instances of subclasses.
        flowData.steps.firstOrNull { it.javaClass == LocationIntelligenceStep::class.java } as? LocationIntelligenceStep
    }

    /**
     * A getter, so every access asks ModuleHolder again instead of caching the holder.
     */
    private val configRepository
        get() = ModuleHolder.toolsModule.prefetchDataHolder()

    /**
     * True only when a location step exists, a LocationManager is available, location is enabled
     * and permission is granted; the checks stop at the first failure, so the system service is
     * not queried without a location step.
     */
    private val isLocationReady: Boolean
        get() {
            val hasLocationStep =
                flowData.steps.any { it is LocationIntelligenceStep }
            if (!hasLocationStep) return false

            val locationManager =
                requireContext().getSystemService<LocationManager>() ?: return false
            val isGpsEnabled = LocationUtils.isLocationEnabled(locationManager)
            if (!isGpsEnabled) return false

            return LocationUtils.hasPermission(requireContext())
        }

    /**
     * The step timeout is in seconds and the timer gets milliseconds: a timeout of 30.0f gives
     * 30000, and a missing one falls back to 200.0f, giving 200000.
     */
    private fun proceedWithVerification() {
        if (reusageStartVerification) {
            navigation.finish()
            return
        }
        // Skips the search when location data already exists or cannot be fetched now.
        if (navigation.getLocationData() != null || !isLocationReady) {
            return navigation.openNextStep()
        }
        // Shown before the search starts; only the collector in onLocationUploadApiStateChanged
        // hides it again.
        showLoadingState(true)
        locationIntelligenceViewModel.startSearch(
            TimerMetadata(
                ((locationIntelligenceStep?.flowData?.timeout
                    ?: 200.0f) * 1000).toLong()
            ),
            desiredAccuracy.toFloat()
        )
    }

    private fun showStepDescriptions() {
        binding.rvSteps.adapter = VerificationStepDescriptionAdapter(
            flowData,
            colors,
            setOf(ConsentVerificationStep::class.java)
        )
    }

    /**
     * Bound to the view lifecycle, so collection stops when the view is destroyed; each of Error,
     * Uploaded and TimedOut hides the dialog, navigates and then resets the view model, and all
     * other states are ignored.
     */
    private fun onLocationUploadApiStateChanged() {
        viewLifecycleOwner.lifecycleScope.launch {

            locationIntelligenceViewModel.verificationState.collect { cr ->
                when (cr) {
                    is LocationViewModel.LocationState.Uploading -> {
                        showLoadingState(true)
                    }

                    is LocationViewModel.LocationState.Error -> {
                        showLoadingState(false)
                        handleApiError(cr.error.type)
                        locationIntelligenceViewModel.reset()
                    }

                    is LocationViewModel.LocationState.Uploaded -> {
                        showLoadingState(false)
                        handleApiSuccess()
                        locationIntelligenceViewModel.reset()
                    }

                    is LocationViewModel.LocationState.TimedOut -> {
                        showLoadingState(false)
                        navigateToNextLogicalStep()
                        locationIntelligenceViewModel.reset()
                    }

                    else -> {}
                }
            }
        }
    }

    private fun onStartButtonClicked(view: View) {

        // Logged before proceeding, with this screen's name and the control id startButton.
        track(
            UserActionEvent(
                ClickedEvent(),
                screenName,
                "startButton"
            )
        )

        proceedWithVerification()
    }

    private fun applyClickableSpan(fullText: String, textView: TextView, keyword: String, span: ClickableSpan) {
        val spannableString = SpannableString(fullText)
        val keywordIndex = fullText.indexOf(keyword)
        val startIndex = if (keywordIndex >= 0) keywordIndex else 0
        val endIndex = if (keywordIndex >= 0) keywordIndex + keyword.length else spannableString.length
        spannableString.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.apply {
            setLinkTextColor(colors.primaryColor)
            highlightColor = Color.TRANSPARENT
            // Without LinkMovementMethod the ClickableSpan would not receive taps; the transparent
            // highlight removes the tap background.
            movementMethod = LinkMovementMethod.getInstance()
            setText(spannableString, TextView.BufferType.SPANNABLE)
        }
    }

    private fun setupTermsLink() {
        val termsAndCondition = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Falls back to the built-in address when sdkConfig or its privacyPolicyUrl is
                // null.
                val url = configRepository.sdkConfig?.privacyPolicyUrl
                    ?: "https://company.example/privacypolicy"
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
        val fullText = getString(R.string.metamap_label_agreement)
        val textToClick = getString(R.string.metamap_label_user_terms_and_privacy_notice)
        applyClickableSpan(fullText, binding.tvTermAndCondition, textToClick, termsAndCondition)
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        flowData.logo()?.let { toolbar.setLogo(it) }
        // The language picker shows only when the config sets no language and this is not the
        // reusage screen.
        val isLanguageHide = configRepository.config()?.language != null
        toolbar.setChooseLanguageVisible(!isLanguageHide && reusageStartVerification.not())
        toolbar.setBackImageVisible(false)
    }

    /**
     * Builds the error screen from the error's icon and string resources and passes the error
     * itself as prevError.
     */
    fun handleApiError(locationUploadState: MediaVerificationError) {
        navigation.navigateTo(
            BaseErrorFragment.newInstance(
                createErrorScreenData(
                    locationUploadState.iconRes,
                    getString(locationUploadState.title),
                    getString(locationUploadState.subtitle),
                    getString(locationUploadState.primaryButtonLabel),
                    prevError = locationUploadState
                )
            )
        )
    }

    fun handleApiSuccess() {
        navigation.openNextStep()
    }

    /**
     * Opens the timeout screen with the location step's flow data; the !! requires
     * locationIntelligenceStep to be non-null here.
     */
    fun navigateToNextLogicalStep() {
        navigation.navigateTo(
            LocationFetchTimeOutErrorFragment.newInstance(
                locationIntelligenceStep!!.flowData
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The reusage screen swaps in welcome-back texts and a continue label.
        if (reusageStartVerification) {
            binding.tvTitle.setText(R.string.metamap_label_welcome_back)
            binding.tvSubtitle.setText(R.string.metamap_label_completed_verification_welcome_back)
            binding.btnContinue.setText(R.string.metamap_label_continue)
        }
        // Uses 100 when there is no exact location step or it has no desiredAccuracy.
        desiredAccuracy = locationIntelligenceStep
            ?.flowData?.desiredAccuracy
            ?: 100
        // With no steps it shows the invalid-configuration screen and returns early. The click
        // listener, back handler and location collector are then never set up.
        if (flowData.steps.isEmpty()) {
            navigation.navigateTo(
                AttemptsExhaustedFragment.newInstance(AttemptsExhaustedFragment.Error.INVALID_CONFIGURATION)
            )
            return
        }
        // With web steps, descriptions wait for the Ready state after load. launchWhenStarted
        // pauses collection while the view is stopped, and each Ready emission rebuilds the
        // adapter.
        if (flowData.steps.filterIsInstance<WebVerificationStep>().isNotEmpty()) {
            startVerificationViewModel.load(flowData)

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                startVerificationViewModel.state.collect { state ->
                    if (state is StartVerificationViewModel.State.Ready) {
                        showStepDescriptions()
                    }
                }
            }
        } else showStepDescriptions()
        setupTermsLink()
        binding.btnContinue.setOnClickListener {
            onStartButtonClicked(it)
        }
        // Tied to viewLifecycleOwner, so the callback is removed with the view; back presses go to
        // navigation.back instead of the activity default.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigation.back()
                }
            })

        // Started last, after the listener that can trigger a search is in place.
        onLocationUploadApiStateChanged()
    }

    fun showLoadingState(isLoading: Boolean) {
        // The returned dialog is stored, so a later call with false receives it again.
        loadingDialog =
            LocationUtils.showLoading(this, loadingDialog, isLoading, colors)
    }


    companion object {
        private const val ARG_REUSAGE_START_VERIFICATION = "ARG_REUSAGE_START_VERIFICATION"
        /**
         * Wraps the destination id and the reusage flag, which reusageStartVerification reads
         * back.
         */
        fun newInstance(reusage: Boolean) = FragmentScreen(
            R.id.startVerificationFragment,
            bundleOf(
                ARG_REUSAGE_START_VERIFICATION to reusage
            )
        )
    }
}
