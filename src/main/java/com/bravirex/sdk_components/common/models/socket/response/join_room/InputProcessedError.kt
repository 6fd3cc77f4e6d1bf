/*
 * Error body carried in InputProcessedResponse.eventError; no field has a default, so any missing
 * field fails decoding.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class InputProcessedError(
    val code: Int,
    val name: String,
    val statusCode: Long,
    val message: String,
) : Parcelable
