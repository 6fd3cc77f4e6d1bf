package com.bravirex.sdk_components.common.models.socket.response.join_room

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only name and value are required; confidence, status and details fall back to null when absent
 * from the payload.
 */
@Parcelize
@Serializable
data class DocumentFields(

    /**
     * Identifies which field it is.
     */
    val name: String,

    val value: String,

    /**
     * Shows the accuracy score of the respective field.
     */
    val confidence: Float? = null,

    /**
     * Optional. Status of the field.
     */
    val status: String? = null,

    /**
     * Optional. Reference a structure in more readable text.
     */
    val details: List<ErrorDetails>? = null,
) : Parcelable
