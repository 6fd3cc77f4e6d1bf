/*
 * Builds one intent for the flow's activity, holding the client id and the optional flow, metadata
 * and configuration ids, and launches it either through an activity with a request code or through
 * a caller's ActivityResultLauncher. Both overloads go through flowIntent, so the extras the flow
 * receives are the same either way; metadata travels as its JSON text.
 */
package com.bravirex.metamap_sdk

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.Keep
import com.bravirex.metamap_sdk.Metadata.Companion.toJson
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity

/**
 * Starts a verification flow. The flow's activity answers with RESULT_OK when the flow ends and
 * RESULT_CANCELED when the user closes it, carrying ARG_VERIFICATION_ID and ARG_IDENTITY_ID.
 */
@Keep
object MetamapSdk {
    /**
     * The request code when the caller gives none; the host's onActivityResult sees it with the
     * answer.
     */
    const val DEFAULT_REQUEST_CODE = 2576
    const val ARG_VERIFICATION_ID = "ARG_VERIFICATION_ID"
    const val ARG_IDENTITY_ID = "ARG_IDENTITY_ID"

    /**
     * JvmOverloads gives Java callers versions that drop the defaulted parameters from the last
     * one back.
     */
    @JvmStatic
    @JvmOverloads
    fun startFlow(
        activity: Activity,
        clientId: String,
        flowId: String? = null,
        metadata: Metadata? = null,
        requestCode: Int = DEFAULT_REQUEST_CODE,
        configurationId: String? = null,
        encryptionConfigurationId: String? = null
    ) {
        activity.startActivityForResult(
            flowIntent(activity, clientId, flowId, metadata, configurationId, encryptionConfigurationId),
            requestCode
        )
    }

    /**
     * No request code here: the launcher's own callback receives the answer.
     */
    @JvmStatic
    @JvmOverloads
    fun startFlow(
        launcher: ActivityResultLauncher<Intent>,
        activity: Activity,
        clientId: String,
        flowId: String? = null,
        metadata: Metadata? = null,
        configurationId: String? = null,
        encryptionConfigurationId: String? = null
    ) {
        launcher.launch(
            flowIntent(activity, clientId, flowId, metadata, configurationId, encryptionConfigurationId)
        )
    }

    private fun flowIntent(
        activity: Activity,
        clientId: String,
        flowId: String?,
        metadata: Metadata?,
        configurationId: String?,
        encryptionConfigurationId: String?
    ) = Intent(activity, VerificationActivity::class.java)
        .putExtra(VerificationActivity.ARG_CLIENT_ID, clientId)
        .putExtra(VerificationActivity.ARG_FLOW_ID, flowId)
        .putExtra(VerificationActivity.ARG_METADATA, metadata?.toJson())
        .putExtra(VerificationActivity.ARG_CONFIGURATION_ID, configurationId)
        .putExtra(VerificationActivity.ARG_ENCRYPTION_CONFIGURATION_ID, encryptionConfigurationId)
}
