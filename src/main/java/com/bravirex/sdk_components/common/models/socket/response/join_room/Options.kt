package com.bravirex.sdk_components.common.models.socket.response.join_room

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Same shape as DocumentFields: name and value are required, and the rest default to null when
 * missing.
 */
@Parcelize
@Serializable
data class Options(

    /**
     * Identifies which inputOption it is.
     */
    val name: String,

    /**
     * Extract the inputOption value.
     */
    val value: String,

    /**
     * Shows the accuracy score of the identified input.
     */
    val confidence: Float? = null,

    /**
     * Optional. Status of the input option.
     */
    val status: String? = null,

    /**
     * Optional. Reference a structure in more readable text.
     */
    val details: List<ErrorDetails>? = null
) : Parcelable
