/*
 * Serializable payload holding an optional email address, locale and confirmation code, each
 * defaulting to null.
 */
package com.bravirex.sdk_components.feature_data.email.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
internal class EmailUploadData(
    private val emailAddress: String? = null,
    private val locale: String? = null,
    private val confirmationCode: String? = null
) {
}
