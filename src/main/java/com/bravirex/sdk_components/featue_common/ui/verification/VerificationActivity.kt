package com.bravirex.sdk_components.featue_common.ui.verification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.startup.ModuleHolder
import com.bravirex.metamap_sdk.Metadata.Companion.fromJson
import com.bravirex.metamap_sdk.MetamapSdk
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.prefetch.Config
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import hk.RoomState
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import screens.FragmentScreen

/**
 * Hosts the flow's screens: opens the session from the host's parameters, joins its room, shows the
 * start screen with the joined flow and then one screen per step, and answers the host when the
 * flow ends or is closed.
 */
class VerificationActivity : AppCompatActivity(R.layout.metamap_activity_verification) {

    private val prefetchDataHolder get() = ModuleHolder.toolsModule.prefetchDataHolder()
    private val router get() = ModuleHolder.toolsModule.navigationRouter()

    /**
     * Back goes back one screen through the router (from the first one the flow is closed); a
     * screen that steps back through its own parts first turns it off meanwhile.
     */
    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = router.back()
    }

    /**
     * Set once the session's sockets are connecting, and kept when the activity is made anew.
     */
    private var sessionOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        router.attach(this)
        onBackPressedDispatcher.addCallback(this, backCallback)
        sessionOpened = savedInstanceState?.getBoolean(STATE_SESSION_OPENED) == true
        // No screen yet: a new activity opens the session; one made anew before the start screen
        // showed (a rotation while loading) waits for the room again, or opens the session when
        // that had not got so far.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            if (sessionOpened) showJoinedRoom() else openSession()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_SESSION_OPENED, sessionOpened)
    }

    override fun onDestroy() {
        router.detach(this)
        super.onDestroy()
    }

    private fun openSession() {
        val config = intent.getStringExtra(ARG_METADATA)?.fromJson()?.config ?: Config()
        // Both URLs come from the config, so it is set before any call.
        prefetchDataHolder.setConfig(config)
        lifecycleScope.launch {
            val session = ModuleHolder.repoModule.dataPrefetchRepo().prefetch(
                intent.getStringExtra(ARG_CLIENT_ID).orEmpty(),
                intent.getStringExtra(ARG_FLOW_ID),
                config,
                intent.getStringExtra(ARG_CONFIGURATION_ID),
                intent.getStringExtra(ARG_ENCRYPTION_CONFIGURATION_ID)
            ).data ?: return@launch finishVerification(Activity.RESULT_CANCELED)
            prefetchDataHolder.setPrefetchedData(session)
            val socketManager = ModuleHolder.appModule.socketManager
            // Through the router, so the activity shown then is closed, also one made anew since.
            socketManager.addErrorHandler { runOnUiThread { router.close() } }
            socketManager.setFallbackCallback { runOnUiThread { router.close() } }
            showJoinedRoom()
            socketManager.connect()
            sessionOpened = true
        }
    }

    private fun showJoinedRoom() = lifecycleScope.launch {
        val joined = ModuleHolder.appModule.socketManager.roomState.filterIsInstance<RoomState.Joined>().first()
        prefetchDataHolder.setAppearanceData(joined.verificationFlow.appearanceData)
        prefetchDataHolder.setVerificationFlow(joined.verificationFlow.copy(inputs = joined.inputs))
        prefetchDataHolder.sdkConfig = joined.sdkConfig
        router.navigateTo(StartVerificationFragment.newInstance(false))
    }

    /**
     * Replaces the shown screen; every screen but the first can be gone back from, its back stack
     * entry named by the screen's action.
     */
    fun show(screen: FragmentScreen) {
        val fragment = supportFragmentManager.fragmentFactory
            .instantiate(classLoader, destinations.getValue(screen.screen))
            .apply { arguments = screen.arguments }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .apply { if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null) addToBackStack(screen.screen.toString()) }
            .commit()
    }

    /**
     * The video of [biometryType] is uploaded: the screens of its recording (each biometry type
     * records on the same ones) leave the back stack at once, down to the liveness step's
     * instructions, and the flow goes on from there to its next step.
     */
    fun openLivenessInstructionsFragment(@Suppress("UNUSED_PARAMETER") biometryType: BiometryType) {
        supportFragmentManager.popBackStackImmediate(R.id.toLivenessRecord.toString(), FragmentManager.POP_BACK_STACK_INCLUSIVE)
        router.openNextStep()
    }

    fun finishVerification(resultCode: Int) {
        val verificationId = if (prefetchDataHolder.hasAccessToken()) {
            prefetchDataHolder.prefetchedData().verificationId
        } else null
        setResult(
            resultCode,
            Intent()
                .putExtra(MetamapSdk.ARG_VERIFICATION_ID, verificationId)
                .putExtra(MetamapSdk.ARG_IDENTITY_ID, prefetchDataHolder.config()?.identityId)
        )
        finish()
    }

    companion object {
        const val ARG_CLIENT_ID = "ARG_CLIENT_ID"
        const val ARG_FLOW_ID = "ARG_FLOW_ID"
        const val ARG_METADATA = "ARG_METADATA"
        const val ARG_CONFIGURATION_ID = "ARG_CONFIGURATION_ID"
        const val ARG_ENCRYPTION_CONFIGURATION_ID = "ARG_ENCRYPTION_CONFIGURATION_ID"
        private const val STATE_SESSION_OPENED = "STATE_SESSION_OPENED"

        private const val FEATURE = "com.bravirex.sdk_components.feature"

        /**
         * The fragment each navigation action opens.
         */
        private val destinations by lazy {
            mapOf(
                R.id.startVerificationFragment to "$FEATURE.start_verification.StartVerificationFragment",
                R.id.toCpfEntry to "$FEATURE.document.fragment.CpfEntryFragment",
                R.id.toDocumentConsent to "$FEATURE.document.fragment.DocumentConsentFragment",
                R.id.toSelectPorType to "$FEATURE.document.fragment.SelectPorTypeFragment",
                R.id.toCountrySelection to "$FEATURE.document.fragment.CountrySelectionFragment",
                R.id.toProofOfResidenceHint to "$FEATURE.document.fragment.ProofOfResidenceHintFragment",
                R.id.toPdfPreview to "$FEATURE.document.fragment.PdfPreviewFragment",
                R.id.toDocumentPreview to "$FEATURE.document.fragment.DocumentPreviewFragment",
                R.id.toDocumentUpload to "$FEATURE.document.fragment.DocumentUploadFragment",
                R.id.toDynamicInput to "$FEATURE.document.dynamicinput.DynamicInputFragment",
                R.id.toFullImagePreviewFragment to "$FEATURE.document.dynamicinput.FullImagePreviewFragment",
                R.id.toLivenessPreview to "$FEATURE.liveness.VideoLivenessPreviewFragment",
                R.id.toLocationFetchTimeOutError to "$FEATURE.location.fragment.LocationFetchTimeOutErrorFragment",
                R.id.toVerifyLocation to "$FEATURE.location.fragment.VerifyLocationFragment",
                R.id.toPhoneInput to "$FEATURE.phonevalidation.fragment.PhoneInputFragment",
                R.id.toSmsInput to "$FEATURE.phonevalidation.fragment.SmsInputFragment",
                R.id.toSelectPhoneCode to "$FEATURE.phonevalidation.fragment.SelectPhoneCodeFragment",
                R.id.toESignHost to "$FEATURE.esign.ESignHostFragment",
                R.id.toESignatureTouchSign to "$FEATURE.esign.ESignatureTouchSignFragment",
                R.id.toError to "com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment",
                R.id.toAttemptsExhausted to "com.bravirex.sdk_components.featue_common.ui.common.AttemptsExhaustedFragment",
                R.id.toLivenessInstructions to "$FEATURE.liveness.LivenessInstructionsFragment",
                R.id.toLivenessRecord to "$FEATURE.liveness.VideoLivenessRecordFragment",
                R.id.toVideoUpload to "com.bravirex.sdk_components.featue_common.ui.liveness.LivenessVideoUploadFragment",
            )
        }
    }
}
