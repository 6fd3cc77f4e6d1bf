package com.telrofen.welcome_sdk.results

import com.telrofen.welcome_sdk.IdCategory

/**
 * The match of the selfie against the ID of each category in [modules]; confidences are -1.0 when
 * not measured.
 */
class FaceMatchResult @JvmOverloads constructor(
    emulatorValue: ResultCode,
    val faceMatchConfidence: Double = -1.0,
    val secondFaceMatchConfidence: Double = -1.0,
    val livenessConfidence: Double = -1.0,
    val maskConfidence: Double = -1.0,
    val modules: List<IdCategory> = emptyList()
) : BaseResult(emulatorValue)
