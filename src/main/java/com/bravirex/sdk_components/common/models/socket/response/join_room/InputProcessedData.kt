package com.bravirex.sdk_components.common.models.socket.response.join_room

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only verificationId and status are required. Every list and date defaults to null when absent,
 * so a missing list is not the same as an empty one. Dates stay raw strings and are not parsed.
 */
@Parcelize
@Serializable
data class InputProcessedData(

    /**
     * Id used to retrieve the verification result. Used as the ID of the
     * verification session created.
     */
    val verificationId: String,

    /**
     * Shows the call return.
     */
    val status: String,

    /**
     * Shows all fields extracted from your input and their accuracy score.
     */
    val inputFields: List<DocumentFields>? = null,

    /**
     * Shows the date for when the input document has expired.
     */
    val expirationDate: String? = null,

    /**
     * Shows the date for when the input document was issued.
     */
    val issuedDate: String? = null,

    /**
     * Shows how many images from the input were extracted.
     */
    val inputImages: List<DynamicInputExtractImages>? = null,

    /**
     * Shows any identified errors in the input.
     */
    val inputOptions: List<Options>? = null,

    /**
     * Shows the accuracy between the images extracted from all of the inputs.
     */
    val similarity: List<DocumentFields>? = null
) : Parcelable
