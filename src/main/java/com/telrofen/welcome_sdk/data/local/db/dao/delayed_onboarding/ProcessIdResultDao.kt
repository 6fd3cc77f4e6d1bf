package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import Aj.A_2
import Aj.a_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdResultEntity

/**
 * Offers inserts and a full wipe only; results are not read back here.
 */
interface ProcessIdResultDao {
    fun insertProcessIdResult(processIdResult: ProcessIdResultEntity): A_2<Long>

    fun deleteAll(): a_2
}
