package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import Aj.a_2
import Aj.k_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity

/**
 * Modules are grouped under a Long config id.
 */
interface FlowModulesDao {
    fun setFlowModules(flowModules: FlowModulesEntity): a_2

    fun getFlowModulesByConfigId(configId: Long): k_2

    /**
     * Needs both the config id and the String module id.
     */
    fun getModuleIdByConfigId(configId: Long, moduleId: String): k_2

    fun deleteAll(): a_2

}
