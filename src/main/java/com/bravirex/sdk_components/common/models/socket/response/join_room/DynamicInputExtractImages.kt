package com.bravirex.sdk_components.common.models.socket.response.join_room

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only name is required; type and value default to null, so an entry may carry no image data.
 */
@Parcelize
@Serializable
data class DynamicInputExtractImages(

    /**
     * Specifies the source type of the imaged data.
     */
    val name: String,

    /**
     * Defines the format of the image data.
     */
    val type: String? = null,

    /**
     * The image extracted from the source.
     */
    val value: String? = null
) : Parcelable
