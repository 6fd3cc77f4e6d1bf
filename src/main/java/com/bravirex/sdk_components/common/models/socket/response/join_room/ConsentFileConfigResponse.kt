package com.bravirex.sdk_components.common.models.socket.response.join_room

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A part of a consent's details that no screen reads.
 */
@Parcelize
@Serializable
class ConsentFileConfigResponse : Parcelable
