/*
 * Room DAO for flow_modules, which links a flow config to its ordered modules. Each row holds a
 * flowConfigId, a position, a moduleType and a moduleId that points into that module type's own
 * table. Lookups resolve a module's id either from the config id directly or through another flow
 * module of the same flow.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Completable as a_2
import io.reactivex.Maybe as k_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity

@Dao
interface FlowModulesDao {
    @Insert
    fun setFlowModules(flowModules: FlowModulesEntity): a_2

    /**
     * Ordering by position returns the modules in flow order.
     */
    @Query("SELECT * FROM flow_modules WHERE flowConfigId = :configId ORDER BY position")
    fun getFlowModulesByConfigId(configId: Long): k_2<MutableList<FlowModulesEntity>>

    /**
     * The moduleId argument is compared with the moduleType column, and the moduleId column is
     * returned; the Maybe completes empty when nothing matches.
     */
    @Query("SELECT moduleId FROM flow_modules WHERE flowConfigId = :configId AND moduleType = :moduleId")
    fun getModuleIdByConfigId(configId: Long, moduleId: String): k_2<Long>

    /**
     * The row id, in its own table, of the module of [moduleType] in the flow that the flow module [flowModulesId] belongs to.
     */
    @Query(
        "SELECT moduleId FROM flow_modules WHERE moduleType = :moduleType AND flowConfigId = " +
            "(SELECT flowConfigId FROM flow_modules WHERE id = :flowModulesId)"
    )
    /**
     * Example: if flow module 7 has flowConfigId 3, and the row with flowConfigId 3 and the given
     * moduleType has moduleId 12, this emits 12.
     */
    fun getModuleIdInFlowOf(flowModulesId: Long, moduleType: String): k_2<Long>

    @Query("DELETE FROM flow_modules")
    fun deleteAll(): a_2

}
