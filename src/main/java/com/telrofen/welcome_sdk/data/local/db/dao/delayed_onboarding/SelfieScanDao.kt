package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import Aj.A_2
import Aj.a_2
import Aj.k_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity

/**
 * Selfie scans are read by Long id, updated in place, or wiped.
 */
interface SelfieScanDao {
    fun getSelfieScanById(id: Long): k_2

    fun insertSelfieScan(selfieScan: SelfieScanEntity): A_2<Long>

    fun update(selfieScan: SelfieScanEntity): a_2

    fun deleteAll(): a_2

    /**
     * Returns whole entities, not file paths.
     */
    fun getFilesForDeletion(): A_2<MutableList<SelfieScanEntity>>
}
