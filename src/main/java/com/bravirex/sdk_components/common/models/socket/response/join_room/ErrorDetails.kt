package com.bravirex.sdk_components.common.models.socket.response.join_room

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both fields have no default, so a missing code or description fails decoding.
 */
@Parcelize
@Serializable
data class ErrorDetails(

    /**
     * Unique error identifier.
     */
    val code: String,

    /**
     * Provides information explaining the error.
     */
    val description: String
) : Parcelable
