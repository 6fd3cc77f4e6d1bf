package com.bravirex.sdk_components.common.models.socket.response.join_room

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field is nullable, so any may be null here even where ConsentDetails requires a value.
 */
@Parcelize
@Serializable
data class ConsentDetailsResponse(
    val consentPrivacyPolicyId: String?,
    val consentPrivacyPolicyLink: String?,
    val consentPrivacyPolicyFileUrl: String?,
    val fileConfig: ConsentFileConfigResponse?,
    val consentText: String?,
    val consentTextId: String?,
    val showCheckBox: Boolean?,
    val textType: String?,
    val buttonText: String?,
    val complianceChecks: ComplianceChecksResponse?,
    val formatPrivacyPolicy: FormatPrivacyPolicyResponse?
) : Parcelable
