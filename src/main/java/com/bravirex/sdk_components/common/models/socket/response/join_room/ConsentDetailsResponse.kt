package com.bravirex.sdk_components.common.models.socket.response.join_room

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field is nullable, so any may be null here even where ConsentDetails requires a value; a
 * field the room leaves out is null.
 */
@Parcelize
@Serializable
data class ConsentDetailsResponse(
    val consentPrivacyPolicyId: String? = null,
    val consentPrivacyPolicyLink: String? = null,
    val consentPrivacyPolicyFileUrl: String? = null,
    val fileConfig: ConsentFileConfigResponse? = null,
    val consentText: String? = null,
    val consentTextId: String? = null,
    val showCheckBox: Boolean? = null,
    val textType: String? = null,
    val buttonText: String? = null,
    val complianceChecks: ComplianceChecksResponse? = null,
    val formatPrivacyPolicy: FormatPrivacyPolicyResponse? = null
) : Parcelable
