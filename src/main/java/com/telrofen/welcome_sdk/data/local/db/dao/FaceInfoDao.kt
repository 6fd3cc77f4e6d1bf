package com.telrofen.welcome_sdk.data.local.db.dao

import Aj.a_2
import Aj.k_2

import com.telrofen.welcome_sdk.data.local.FaceInfo

/**
 * FaceInfo access keyed by String ids, not the Long ids used by the delayed onboarding DAOs.
 */
interface FaceInfoDao {
    fun getFaceInfos(): k_2

    fun getFaceInfosByCustomerId(customerId: String): k_2

    /**
     * Takes the whole list in one call, not one face at a time.
     */
    fun setFaceInfos(faceInfos: MutableList<FaceInfo>): a_2

    fun addFaceInfo(faceInfo: FaceInfo): a_2

    fun removeFaceInfo(id: String): a_2

    fun deleteFaceInfos(): a_2
}
