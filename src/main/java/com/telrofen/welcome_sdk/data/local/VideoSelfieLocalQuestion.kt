package com.telrofen.welcome_sdk.data.local

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A question of the video selfie and the answer expected, as the host hands it in (or the defaults).
 */
@Parcelize
data class VideoSelfieLocalQuestion(val question: String, val answer: String) : Parcelable
