package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import Aj.A_2
import Aj.a_2
import Aj.k_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SessionConfigEntity

/**
 * Session configs are read by Long id and can be updated in place.
 */
interface SessionConfigDao {
    fun getSessionConfigById(id: Long): k_2

    fun insert(sessionConfig: SessionConfigEntity): A_2<Long>

    fun deleteAll(): a_2

    fun updateSessionConfig(sessionConfig: SessionConfigEntity): a_2
}
