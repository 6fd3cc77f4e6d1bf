package com.bravirex.sdk_components.common.models.socket.response.join_room

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class InputProcessedResponse(

    /**
     * Name of the event.
     */
    val event: String,

    /**
     * Body of the response.
     */
    val eventError: InputProcessedError?,

    /**
     * Body of the response.
     */
    val eventData: InputProcessedData?,

    val meta: @RawValue MetaData? = null
) : Parcelable
