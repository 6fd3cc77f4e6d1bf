package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import Aj.A_2
import Aj.a_2
import Aj.k_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfigEntity

/**
 * Configs are read by a Long id, the type that insert yields.
 */
interface FlowConfigDao {
    fun getFlowConfigById(id: Long): k_2

    fun insert(flowConfig: FlowConfigEntity): A_2<Long>

    fun deleteAll(): a_2
}
