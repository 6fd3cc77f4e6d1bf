package com.telrofen.welcome_sdk.data.local.db.dao

import Aj.A_2
import Aj.a_2

import com.telrofen.welcome_sdk.data.local.FeatureConfig

/**
 * Configs are added one at a time and only cleared all together.
 */
internal interface FeatureConfigDao {
    fun getAll(): A_2<MutableList<FeatureConfig>>

    fun insert(featureConfig: FeatureConfig): A_2<Long>

    fun deleteAll(): a_2
}
