/*
 * Keeps a flow's process-id module in the delayed onboarding tables. addModule inserts a blank row
 * and links it to the flow config at a position, completeProcessId marks the row completed, and
 * saveResult stores the result code and then marks the row synced. Lookups go from flow id to
 * config id, then to the flow module link, then to the row.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdResultEntity
import com.telrofen.welcome_sdk.results.IdProcessResult
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

class ProcessIdModuleRepository(private val db: DelayedOnboardingDatabase) {

    /**
     * All three sources must succeed; a missing module type name fails toSingle, and then the link
     * is not inserted.
     */
    fun addModule(flowId: Long, position: Int): Completable =
        Single.zip(
            db.processIdDao().insertProcessId(ProcessIdEntity()),
            db.moduleTypeDao().getModuleTypeName(TABLE).toSingle(),
            db.delayedOnboardingDao().getFlowConfigId(flowId),
            ::Triple,
        ).flatMapCompletable { (processId, moduleTypeName, flowConfigId) ->
            db.flowModulesDao().setFlowModules(FlowModulesEntity(0L, flowConfigId, moduleTypeName, processId, position))
        }

    /**
     * If the flow has no process-id module, the chain is empty and completes with no update.
     */
    fun completeProcessId(flowId: Long): Completable =
        db.delayedOnboardingDao().getFlowConfigId(flowId)
            .flatMapMaybe { db.flowModulesDao().getModuleIdByConfigId(it, TABLE) }
            .flatMap { db.processIdDao().getProcessId(it) }
            .flatMapCompletable { db.processIdDao().updateProcessId(it.copy(completed = true)) }

    fun getByFlowModuleId(flowModulesId: Long): Maybe<ProcessIdEntity> =
        db.flowModulesDao().getModuleIdInFlowOf(flowModulesId, TABLE).flatMap { db.processIdDao().getProcessId(it) }

    /**
     * Stores the code's enum name and discards the new result id, then sets isSynced; if the row
     * is gone, the Completable still completes after the insert.
     */
    fun saveResult(result: IdProcessResult, processId: Long): Completable =
        db.processIdResultDao().insertProcessIdResult(ProcessIdResultEntity(processId, result.resultCode.name))
            .ignoreElement()
            .andThen(
                db.processIdDao().getProcessId(processId)
                    .flatMapCompletable { db.processIdDao().updateProcessId(it.copy(isSynced = true)) },
            )

    private companion object {
        val TABLE = ModuleTypeTables.PROCESS_ID.tableName
    }
}
