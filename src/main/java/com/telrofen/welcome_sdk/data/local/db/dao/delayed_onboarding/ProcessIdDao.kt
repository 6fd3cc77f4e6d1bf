package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import Aj.A_2
import Aj.a_2
import Aj.k_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdEntity

/**
 * Process ids are read by Long id, the type that insert yields.
 */
interface ProcessIdDao {
    fun getProcessId(id: Long): k_2

    fun insertProcessId(processId: ProcessIdEntity): A_2<Long>

    fun updateProcessId(processId: ProcessIdEntity): a_2

    fun deleteAll(): a_2
}
