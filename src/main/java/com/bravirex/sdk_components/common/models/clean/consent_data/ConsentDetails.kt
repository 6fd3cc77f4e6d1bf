/*
 * Parcelable consent model whose fields are all non-null except buttonText, whereas
 * ConsentDetailsResponse lets every field be null.
 */
package com.bravirex.sdk_components.common.models.clean.consent_data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConsentDetails(
    val consentText: String,
    val link: String,
    val consentPrivacyPolicyFileUrl: String,
    val consentPrivacyPolicyId: String,
    val consentTextId: String,
    val showCheckBox: Boolean,
    val buttonText: String?,
) : Parcelable
