package com.bravirex.sdk_components.feature.location.fragment

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bravirex.metamap_sdk.DrawableResourceIds
import com.bravirex.metamap_sdk.R.layout as LayoutResourceIds
import com.bravirex.metamap_sdk.MetamapStringResources
import com.bravirex.metamap_sdk.R.id as ResourceIds
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceFlowData
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.feature.location.viewmodel.LocationViewModel
import com.bravirex.sdk_components.feature.location.viewmodel.LocationViewModel.PermissionState
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import com.bravirex.metamap_sdk.databinding.MetamapFragmentVerifyLocationBinding
import errors.createErrorScreenData as createErrorData
import location.LocationCallback
import locationmodel.LocationData
import locationmodel.createLocationData
import timer.TimerMetadata as LocationFetchConfig
import app.startup.ModuleHolder
import screens.FragmentScreen
import utils.LocationUtils

class VerifyLocationFragment : BaseVerificationFragment(LayoutResourceIds.metamap_fragment_verify_location), LocationCallback {

    override val screenName: String = "LocationFragment"

    private var gpsDialog: Dialog? = null
    private val binding by ViewBindingDelegate { fragment: Fragment ->
        MetamapFragmentVerifyLocationBinding.bind(fragment.requireView())
    }

    private val locationUploadViewModel by viewModels<LocationViewModel> {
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

    /**
     * Falls back to the view model's default flow data when the argument is absent. The key must
     * match the one written in destination().
     */
    private val locationIntelligenceFlowMetadata by lazy {
        requireArguments().getParcelable<LocationIntelligenceFlowData>("argLocationIntelligenceKey")
            ?: locationUploadViewModel.createDefaultFlowData()
    }

    /**
     * Resolves to null if the fragment is not attached when first read, and that value is then
     * cached. Every use below is guarded with ?.let for this reason.
     */
    private val locationManager by lazy {
        context?.let { ContextCompat.getSystemService(it, LocationManager::class.java) }
    }

    private val permissionManager = LocationUtils.registerPermissionLauncher(
        fragment = this,
        permissionType = locationPermission,
        onPermissionGranted = { updatePermissionGranted(it) },
        onPermissionDeny = { updatePermissionDeny(it) },
        onPermissionNeverAskAgain = { updateNeverAskAgain(it) }
    )

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is created. The result code is ignored: the user can leave the settings
     * screen without changing anything, so the real location state is checked again instead.
     */
    private val resolutionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            locationManager?.let {
                if (LocationUtils.isLocationEnabled(locationManager = it)) {
                    handleLocationEnabled()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the view model reports location as already enabled, this step is skipped before any
        // UI is shown.
        if (locationUploadViewModel.isLocationEnabled()) {
            navigation.openNextStep()
        }
    }

    override fun onLocationChange(locationData: LocationData) {
        // Fixes with no accuracy are ignored. A fix is accepted only when its accuracy value is at
        // or below the configured threshold. The search (updates and timer) is stopped before the fix
        // is handed to the view model.
        locationData.accuracy?.let {
            if (it <= locationIntelligenceFlowMetadata.accuracyThreshold) {
                locationUploadViewModel.stopSearch()
                locationUploadViewModel.uploadLocation(locationData, false)
            }
        }
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        toolbar.setBackImageVisible(false)
    }

    override fun onLocationFetchException(exception: Exception) {
        // When locationManager is null, the expression is null, which is not equal to false, so no
        // dialog is shown.
        if (locationManager?.let { LocationUtils.isLocationEnabled(locationManager = it) } == false) {
            showGpsSettingAlert()
        }
    }

    override fun onStart() {
        super.onStart()
        // While the state is still Unknown, the request waits for the user to tap the allow
        // button. Otherwise it is relaunched on every start, which covers returning from settings
        // after a denial.
        if (!LocationUtils.hasPermission(requireContext())) {
            if (!locationUploadViewModel.isPermissionUnknown()) {
                permissionManager.launch(locationPermission)
            }

        } else {
            // Publishes Granted even when permission was granted outside this screen, such as from
            // app settings, so the UI moves to the granted layout.
            locationUploadViewModel.setPermissionState(
                PermissionState.Granted(
                    locationPermission
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updatePreviousPermissionState()
        onApiStateChanged()
    }

    /**
     * Observes API state and updates UI with success, error, or timeout information.
     *
     * This method listens to the viewModel's API state and triggers corresponding UI updates
     * or navigation actions based on the state. It handles loading, success, error, and timeout scenarios.
     */
    private fun onApiStateChanged() {
        // Collection is suspended while the view is below STARTED, so no dialog or navigation is
        // triggered in the background.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            locationUploadViewModel.verificationState.collect { value ->
                when (value) {
                    is LocationViewModel.LocationState.Uploading -> showLoadingState(true)
                    is LocationViewModel.LocationState.Error -> {
                        handleApiError(value.error.type)
                        // Cleared after handling so the same failure does not navigate to the
                        // error screen a second time.
                        locationUploadViewModel.reset()
                    }

                    is LocationViewModel.LocationState.Uploaded -> handleApiSuccess()
                    is LocationViewModel.LocationState.TimedOut -> onLocationTimeout()
                    else -> Unit
                }
            }
        }
    }

    /**
     * Prompts the user to enable GPS settings through an AlertDialog.
     *
     * Displays an AlertDialog to inform the user that GPS settings are disabled and provides the option
     * to enable them. If the user chooses to enable GPS settings, it triggers an intent to open the device's
     * location settings.
     *
     * @return The AlertDialog prompting the user to enable GPS settings.
     */
    private fun showGpsSettingAlert(): AlertDialog {
        val alertDialog = AlertDialog.Builder(requireContext())
        // The dialog cannot be dismissed, so the only way out is the button that opens location
        // settings.
        alertDialog.setCancelable(false)
        val alertDialog1 =
            alertDialog.setMessage(getString(MetamapStringResources.metamap_location_intelligence_gps_dialog_message))
                .setCancelable(false)
                .setPositiveButton(
                    getString(MetamapStringResources.metamap_lable_ok)
                ) { _, _ ->
                    var intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // The result comes back to resolutionLauncher, which re-checks whether
                    // location is enabled.
                    resolutionLauncher.launch(intent);
                }
        val gpsSettingAlert = alertDialog1.create()

        gpsSettingAlert.show()
        return gpsSettingAlert
    }

    /**
     * Starts receiving location updates with the configured accuracy.
     */
    private fun startLocationUpdates(callback: LocationCallback) {
        val accuracy = locationIntelligenceFlowMetadata.accuracyThreshold
        locationUploadViewModel.startLocationUpdates(callback, accuracy)
    }

    /**
     * Starts a location search with the configured timeout.
     */
    private fun requestLocationFetch() {
        // Pass the location timeout to the view model for fetching location
        val config = LocationFetchConfig(((locationIntelligenceFlowMetadata.timeout ?: 200f) * 1000).toLong())
        locationUploadViewModel.startTimer(config)
    }

    private fun stopLocationUpdates() {
        locationUploadViewModel.stopLocationUpdates()
    }

    /**
     * Sets up the skip button and its associated UI elements.
     *
     * Configures the skip button's visibility and appearance based on whether skipping is allowed.
     * Sets up the UI elements including text, icons, and click listeners for various actions.
     */
    private fun setupSkipButton(binding: MetamapFragmentVerifyLocationBinding) {
        // Set the appropriate icon for the location verification step
        binding.ivIcon.setImageResource(DrawableResourceIds.metamap_ic_location_verification_step)

        // Configure the skip button based on whether skipping is allowed
        with(binding.utvSkip) {
            isVisible = !locationIntelligenceFlowMetadata.isMandatory
            setOnClickListener(::onSkipClick)
        }

        // Set the main title text and description for the location verification step
        binding.tvTitle.text =
            getString(MetamapStringResources.metamap_thankyou_providing_location)
        binding.tvDescription.text =
            getString(MetamapStringResources.metamap_can_proceed_verification)

        // Configure the continue button with the text and click listener
        binding.btnContinue.text = getString(MetamapStringResources.metamap_label_continue)
        // Continue starts location updates and, if location services are on, the timed fetch.
        binding.btnContinue.setOnClickListener { handleLocationEnabled() }
    }

    /**
     * Updates the UI to reflect that the location could not be accessed.
     *
     * Updates the UI elements to display a message indicating that the location could not be accessed and
     * offers to open the app settings.
     */
    private fun resetLoadingState() {
        binding.ivIcon.setImageResource(DrawableResourceIds.metamap_ic_location_disabled)
        // Configure the skip button based on whether skipping is allowed
        with(binding.utvSkip) {
            isVisible = !locationIntelligenceFlowMetadata.isMandatory
        }
        binding.tvTitle.text = getString(
            MetamapStringResources.metamap_could_not_access_location
        )
        binding.tvDescription.text =
            getString(MetamapStringResources.metamap_location_disabled_desc_never_ask_again)

        binding.btnContinue.text = getString(
            MetamapStringResources.metamap_open_location_settings
        )
        binding.btnContinue.setOnClickListener {
            // After never-ask-again, launching the permission request no longer shows the system
            // dialog, so the user is sent to app settings instead. onStart re-checks the
            // permission on return.
            LocationUtils.openAppSettings(this)
        }
        with(binding.utvSkip) {
            setOnClickListener(::onSkipClick)
        }
    }

    /**
     * Updates the UI to show that location access was denied.
     *
     * Offers to request the location permission again. The skip option's visibility depends on the flow data.
     */
    private fun showTimeoutState() {
        binding.ivIcon.setImageResource(DrawableResourceIds.metamap_ic_location_disabled)
        // Configure the skip button based on whether skipping is allowed
        with(binding.utvSkip) {
            isVisible = !locationIntelligenceFlowMetadata.isMandatory
        }
        binding.btnContinue.text = getString(
            MetamapStringResources.metamap_grant_location_access
        )
        binding.tvDescription.text =
            getString(MetamapStringResources.metamap_location_disabled_desc)
        binding.btnContinue.setOnClickListener {
            // Launches the request only if the permission is still missing.
            checkPermission()
        }
        with(binding.utvSkip) {
            setOnClickListener(::onSkipClick)
        }

    }

    /**
     * Updates the UI based on the current location permission state.
     *
     * This method observes the permission state from the ViewModel and adjusts the UI accordingly,
     * such as showing the permission request or handling cases where permissions are denied or granted.
     */
    private fun updatePreviousPermissionState() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each permission state maps to exactly one screen layout. Denied and NeverAskAgain
            // stop location updates before changing the UI.
            locationUploadViewModel.permissionState.collect { value ->
                when (value) {
                    is PermissionState.Unknown -> {
                        showPermissionRequest()
                    }

                    is PermissionState.Granted -> {
                        onPermissionGranted()
                    }

                    is PermissionState.Deny -> {
                        onPermissionDenied()
                    }

                    is PermissionState.NeverAskAgain -> {
                        onPermissionNeverAskAgain()
                    }
                }
            }
        }
    }

    /**
     * Checks the location permission status and requests it if necessary.
     *
     * Verifies whether the app has the required location permissions. If not, it initiates a request for these permissions.
     */
    private fun checkPermission() {
        if (!LocationUtils.hasPermission(requireContext())) {
            permissionManager.launch(locationPermission)
        }
    }

    /**
     * Starts location updates and, if location services are enabled, shows the loading state
     * and starts the location fetch.
     */
    private fun handleLocationEnabled(): Unit {
        // Updates are started even when location services are off. The loading state and the timed
        // fetch only begin once they are on.
        startLocationUpdates(this)
        locationManager?.let {
            if (LocationUtils.isLocationEnabled(locationManager = it)) {
                // Disabled so repeated taps cannot start overlapping fetches. It is re-enabled in
                // onLocationTimeout and handleApiError, but not on success, where the screen is
                // left.
                binding.btnContinue.isEnabled = false
                showLoadingState(true)
                requestLocationFetch()
            }
        }
    }

    private fun showLoadingState(value: Boolean) {
        // The returned dialog is stored so the next toggle acts on the same instance.
        gpsDialog = LocationUtils.showLoading(this, gpsDialog, value, colors)
    }

    // Shows the timeout error screen and re-enables the continue button.
    private fun onLocationTimeout() {
        showLoadingState(false)
        // Order matters: the loading dialog is hidden and the view model reset before navigating.
        // The API state is then cleared so TimedOut is not handled again when this screen starts
        // again.
        locationUploadViewModel.reset()
        navigation.navigateTo(
            LocationFetchTimeOutErrorFragment.newInstance(locationIntelligenceFlowMetadata)
        )
        locationUploadViewModel.reset()
        // Re-enabled so the user can retry after returning from the timeout screen.
        binding.btnContinue.isEnabled = true
    }

    private fun onPermissionDenied() {
        stopLocationUpdates()
        showTimeoutState()
    }

    private fun onPermissionGranted() {
        setupSkipButton(binding)
    }

    private fun onPermissionNeverAskAgain() {
        stopLocationUpdates()
        resetLoadingState()
    }

    /**
     * Displays the UI asking the user to allow location access.
     */
    private fun showPermissionRequest() {
        binding.ivIcon.setImageResource(DrawableResourceIds.metamap_ic_location_verification_step)
        binding.tvTitle.text =
            getString(MetamapStringResources.metamap_please_allow_location_access)
        binding.tvDescription.text =
            getString(MetamapStringResources.metamap_enable_location_desc)
        binding.btnContinue.text = getString(MetamapStringResources.metamap_allow_locaiton_access)
        binding.btnContinue.setOnClickListener {
            permissionManager.launch(locationPermission)
        }
    }

    fun handleApiSuccess() {
        showLoadingState(false)
        locationUploadViewModel.reset()
        navigation.openNextStep()
    }

    fun handleApiError(error: MediaVerificationError) {
        // Mirrors onLocationTimeout: hide the loading dialog, reset, navigate, then allow a retry.
        showLoadingState(false)
        locationUploadViewModel.reset()
        navigation.navigateTo(
            BaseErrorFragment.newInstance(
                createErrorData(
                    error.iconRes,
                    getString(error.title),
                    getString(error.subtitle),
                    getString(error.primaryButtonLabel),
                    prevError = error
                )
            )
        )
        binding.btnContinue.isEnabled = true
    }

    /**
     * Handles the event when the skip button is clicked.
     *
     * Submits the skip location data provided by LocationUtils.
     */
    private fun onSkipClick(view: View) {
        val timestamp = LocationUtils.defaultUpdateTime()
        val latitude = LocationUtils.defaultLatitude()
        val longitude = LocationUtils.defaultLongitude()
        // Passes true where onLocationChange passes false to handleLocation, and uses the skip
        // values from LocationUtils instead of a real fix.
        locationUploadViewModel.submit(createLocationData(latitude, longitude, timestamp), true)
    }

    /**
     * Called when location permission is granted.
     *
     * Updates the ViewModel with the permission state to indicate that permission has been granted.
     */
    private fun updatePermissionGranted(permission: String) {
        locationUploadViewModel.setPermissionState(PermissionState.Granted(permission))
    }

    /**
     * Called when location permission is denied once.
     *
     * Updates the ViewModel with the permission state to indicate that permission has been denied once.
     */
    private fun updatePermissionDeny(permission: String) {
        locationUploadViewModel.setPermissionState(PermissionState.Deny(permission))
    }

    private fun updateNeverAskAgain(permission: String) {
        locationUploadViewModel.setPermissionState(PermissionState.NeverAskAgain(permission))
    }

    companion object {
        /**
         * Only fine location is requested. Every launch and grant check in this class uses this
         * single permission.
         */
        const val locationPermission = Manifest.permission.ACCESS_FINE_LOCATION

        fun destination(FDLocationIntelligenceIntelligence: LocationIntelligenceFlowData) = FragmentScreen(
            ResourceIds.toVerifyLocation,
            Bundle().apply {
                // Read back under the same key by locationIntelligenceFlowMetadata.
                putParcelable("argLocationIntelligenceKey", FDLocationIntelligenceIntelligence)
            }
        )
    }

}
