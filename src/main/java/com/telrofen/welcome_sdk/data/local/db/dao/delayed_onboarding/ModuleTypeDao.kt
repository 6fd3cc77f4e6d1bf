package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import Aj.k_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeEntity

/**
 * Only reads names and inserts rows; nothing here deletes module types.
 */
interface ModuleTypeDao {
    fun getModuleTypeName(name: String): k_2

    /**
     * Returns nothing, unlike the other DAOs, so completion is just the call returning.
     */
    fun insertAll(vararg moduleTypes: ModuleTypeEntity)
}
