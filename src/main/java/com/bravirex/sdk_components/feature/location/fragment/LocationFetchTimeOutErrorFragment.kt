/*
 * Shows the screen that follows a location fetch timeout: the user can retry the GPS fetch or,
 * when the flow is optional, skip by submitting default coordinates. The fragment collects the
 * view model's state flow and maps each state to UI changes. A retry starts location updates and,
 * when GPS is on, a timeout timer. The first fix within the accuracy threshold stops the updates
 * and uploads it. If GPS is off, a dialog sends the user to system settings, and the returned
 * result re-checks GPS to either retry or show the dialog again. Success opens the next step, and
 * an error opens an error screen.
 */
package com.bravirex.sdk_components.feature.location.fragment

import android.app.Dialog
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentLocationFetchTimeoutErrorBinding
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceFlowData
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.location.viewmodel.LocationViewModel
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import errors.createErrorScreenData
import location.LocationCallback
import locationmodel.LocationData
import locationmodel.createLocationData
import app.startup.ModuleHolder
import screens.FragmentScreen
import timer.TimerMetadata as TimerConfig
import utils.LocationUtils

/**
 * Implements LocationCallback so that it can pass itself as the callback to startLocationUpdates
 * and receive fixes and failures.
 */
internal class LocationFetchTimeOutErrorFragment : BaseVerificationFragment(
    R.layout.metamap_fragment_location_fetch_timeout_error
), LocationCallback {

    override val screenName: String = "locationFetchTimeOutErrorFragment"

    private val binding by viewBinding(MetamapFragmentLocationFetchTimeoutErrorBinding::bind)
    /**
     * The view model is scoped to this fragment by viewModels and built from the ModuleHolder
     * modules through an initializer factory.
     */
    private val locationUploadViewModel: LocationViewModel by viewModels {
        viewModelFactory {
            initializer {
                with(ModuleHolder) {
                    LocationViewModel(
                        repoModule.locationUploadRepo(),
                        appModule.dispatcher(),
                        repoModule.locationUpdateRuntimeRepo(),
                        appModule.captureSession
                    )
                }
            }
        }
    }
    /**
     * Set in onCreate from the fragment arguments, so reading it before then throws.
     */
    private lateinit var lIFlowData: LocationIntelligenceFlowData
    /**
     * lazy caches its first result, so if it is first read while context is null it stays null,
     * and every GPS check then counts as disabled.
     */
    private val locationManager by lazy {
        context?.let { ContextCompat.getSystemService(it, LocationManager::class.java) }
    }
    /**
     * Holds the last fix accepted by onLocationChange, and its accuracy becomes the radius of the
     * next request.
     */
    private var lastLocationData: LocationData? = null
    /**
     * Passed into LocationUtils.showLoading and replaced by its return value, so one dialog handle
     * carries across show and hide calls.
     */
    private var gpsDialog: Dialog? = null
    /**
     * Created as a property initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val resolutionForResult = registerResolutionLauncher(
        onGPSSettingOnHandler = ::handleRetryClick,
        onGPSSettingOFFHandler = ::showGPSSettingAlert,
    )

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        toolbar.setBackImageVisible(false)
    }

    // region === Lifecycle ===
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the arguments lack the flow data, which newInstance always puts under
        // this key.
        lIFlowData = requireArguments().getParcelable(ARG_LOCATION_INTELLIGENCE_KEY)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onApiStateChanged()
    }

    // endregion

    // region === UI State Observers ===
    private fun onApiStateChanged() {
        // Tied to the view lifecycle, so collection pauses below STARTED and ends when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            locationUploadViewModel.verificationState.collect { state ->
                when (state) {
                    is LocationViewModel.LocationState.Uploaded -> handleApiSuccess()
                    is LocationViewModel.LocationState.Error -> handleApiError(state.error.type)
                    is LocationViewModel.LocationState.TimedOut -> resetLoadingState()
                    is LocationViewModel.LocationState.Uploading -> showLoadingState(true)
                    is LocationViewModel.LocationState.Idle -> showTimeoutState()
                }
            }
        }
    }

    // endregion

    // region === UI Actions ===
    private fun setupSkipButton() {
        binding.utvSkip.setOnClickListener { onSkipClick(it) }
    }

    private fun onSkipClick(view: View) {
        // Submits default coordinates and time with isFinal = true, in place of a real fix.
        val locationUpdate = LocationUtils.defaultUpdateTime()
        val latitude = LocationUtils.defaultLatitude()
        val longitude = LocationUtils.defaultLongitude()
        val locationData = createLocationData(
            latitude,
            longitude,
            locationUpdate
        )
        locationUploadViewModel.submit(locationData, isFinal = true)
    }

    private fun onRetryButtonClick(view: View) {
        handleRetryClick()
    }

    // endregion

    // region === GPS Settings ===
    private fun showGPSSettingAlert(): AlertDialog? {
        // Not cancelable, so the only way out is OK, which opens the location settings.
        return AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setMessage(
                getString(R.string.metamap_location_intelligence_gps_dialog_message)
            )
            .setCancelable(false)
            .setPositiveButton(getString(R.string.metamap_lable_ok)) { _, _ ->
                onGpsSettingsDialogOk()
            }.create()?.apply { show() }
    }

    private fun onGpsSettingsDialogOk() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        resolutionForResult.launch(intent)
    }

    private fun registerResolutionLauncher(
        onGPSSettingOnHandler: () -> Unit,
        onGPSSettingOFFHandler: () -> Unit,
    ): ActivityResultLauncher<Intent> {
        // The ActivityResult is ignored, and the GPS state is read again from LocationManager
        // instead.
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onGpsSettingResult(onGPSSettingOnHandler, onGPSSettingOFFHandler)
        }
    }

    private fun onGpsSettingResult(
        onGPSSettingOnHandler: () -> Unit,
        onGPSSettingOFFHandler: () -> Unit
    ) {
        // A null manager gives null, which fails the == true check and re-shows the settings
        // dialog.
        if (locationManager?.let {
                LocationUtils.isGpsEnabled(locationManager = it)
            } == true)
            onGPSSettingOnHandler()
        else
            onGPSSettingOFFHandler()
    }
    // endregion

    // region === Location Handling ===

    override fun onLocationChange(locationData: LocationData) {
        val accuracy = locationData.accuracy
        // The fix is accepted only with a known accuracy at or below the threshold. With a
        // threshold of 50, an accuracy of 30 or 50 passes, while 80 or null is ignored and updates
        // keep running.
        if (accuracy != null && accuracy <= lIFlowData.accuracyThreshold) {
            onLocationFetched()
            lastLocationData = locationData
            locationUploadViewModel.uploadLocation(locationData, false)
        }
    }

    override fun onLocationFetchException(exception: Exception) {
        // Every fetch exception is handled by prompting for GPS settings, whatever its cause.
        showGPSSettingAlert()
    }

    private fun onLocationFetched() {
        showLoadingState(false)
        locationUploadViewModel.stopLocationUpdates()
    }

    private fun requestLocationFetch() {
        // If the previous fix had an accuracy of 12.5, the radius is 12.5; with no earlier fix, it
        // falls back to 0f.
        val accuracy = lastLocationData?.accuracy ?: 0f
        locationUploadViewModel.startLocationUpdates(
            callback = this,
            radius = accuracy
        )
        // Location updates start even with GPS off, but the loading dialog, the disabled retry and
        // the timer are applied only when GPS is on.
        if (locationManager?.let {
                LocationUtils.isGpsEnabled(locationManager = it)
            } == true) {
            showLoadingState(true)
            binding.btnRetry.isEnabled = false
            // The timer runs for lIFlowData.fetchTimeout, and the TimedOut state that
            // onApiStateChanged collects clears the loading UI through resetLoadingState.
            locationUploadViewModel.startTimer(
                TimerConfig(lIFlowData.fetchTimeout)
            )
        }
    }

    // endregion

    // region === State Handling ===
    private fun handleApiSuccess() {
        showLoadingState(false)
        // Cancelling the timer keeps a later TimedOut state from being acted on after a successful
        // upload.
        locationUploadViewModel.cancelTimer()
        binding.btnRetry.isEnabled = true
        navigation.openNextStep()
    }

    private fun handleApiError(error: MediaVerificationError) {
        showLoadingState(false)
        locationUploadViewModel.cancelTimer()
        binding.btnRetry.isEnabled = true
        navigation.navigateTo(
            BaseErrorFragment.newInstance(
                createErrorScreenData(
                    from = error.iconRes,
                    title = getString(error.title),
                    subtitle = getString(error.subtitle),
                    closeButtonName = getString(error.primaryButtonLabel),
                    prevError = error
                )
            )
        )

        // The view model is reset after the navigation to the error screen is requested.
        locationUploadViewModel.reset()
    }

    private fun handleRetryClick() {
        requestLocationFetch()
    }

    /**
     * Handles TimedOut by stopping the timer and hiding the loading UI, and re-enabling retry lets
     * the user try again.
     */
    private fun resetLoadingState() {
        locationUploadViewModel.cancelTimer()
        showLoadingState(false)
        binding.btnRetry.isEnabled = true
    }

    // endregion

    // region === UI Utilities ===
    private fun showLoadingState(isLoading: Boolean) {
        gpsDialog = LocationUtils.showLoading(this, gpsDialog, isLoading, colors)
    }

    private fun showTimeoutState() {
        binding.ivIcon.setImageResource(R.drawable.metamap_ic_location_disabled)
        // Skip is shown only for non-mandatory flows, so a mandatory flow can only retry.
        binding.utvSkip.visibility =
            if (!lIFlowData.isMandatory) View.VISIBLE else View.GONE

        // The retry and skip listeners are attached only when Idle is collected, and each later
        // Idle replaces them.
        binding.btnRetry.setOnClickListener(::onRetryButtonClick)

        setupSkipButton()
    }


    // endregion

    // region === Companion Object ===
    companion object {
        private const val ARG_LOCATION_INTELLIGENCE_KEY = "argLocationIntelligenceKey"
        /**
         * Pairs the navigation destination with a bundle holding the flow data that onCreate reads
         * back under the same key.
         */
        fun newInstance(FDLocationIntelligenceIntelligence: LocationIntelligenceFlowData) = FragmentScreen(
            screen = R.id.toLocationFetchTimeOutError,
            arguments = bundleOf(
                ARG_LOCATION_INTELLIGENCE_KEY to FDLocationIntelligenceIntelligence,
            )
        )
    }
    // endregion
}
