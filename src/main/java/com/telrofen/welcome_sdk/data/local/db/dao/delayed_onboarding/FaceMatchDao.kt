package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import Aj.A_2
import Aj.a_2
import Aj.k_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchEntity

/**
 * Face matches are read by Long id, the type that insert yields.
 */
interface FaceMatchDao {
    fun getFaceMatchById(id: Long): k_2

    fun insertFaceMatch(faceMatch: FaceMatchEntity): A_2<Long>

    fun updateFaceMatch(faceMatch: FaceMatchEntity): a_2

    fun deleteAll(): a_2
}
