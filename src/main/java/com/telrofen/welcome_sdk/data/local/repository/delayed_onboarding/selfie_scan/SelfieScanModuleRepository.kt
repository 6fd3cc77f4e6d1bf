/*
 * Keeps a flow's selfie module in the delayed onboarding tables. addModule inserts a selfie row
 * and links it to the flow config at a position; completeSelfieScan fills in the file and face
 * metrics; addFace stores the server's answer and then marks the row synced. Each lookup resolves
 * the flow id to its config id, then to the selfie_scan flow module, then to the row. dispatch
 * reaches addModule by number.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.selfie_scan

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanResultEntity
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.File

class SelfieScanModuleRepository(private val db: DelayedOnboardingDatabase) {

    /**
     * The new row is given captureType AUTO because that field has no default; the other fields
     * start empty and unsynced.
     */
    fun addModule(flowId: Long, position: Int): Completable =
        Single.zip(
            db.selfieScanDao().insertSelfieScan(SelfieScanEntity(captureType = CaptureType.AUTO)),
            db.moduleTypeDao().getModuleTypeName(TABLE).toSingle(),
            db.delayedOnboardingDao().getFlowConfigId(flowId),
            ::Triple,
        ).flatMapCompletable { (selfieId, moduleTypeName, flowConfigId) ->
            db.flowModulesDao().setFlowModules(FlowModulesEntity(0L, flowConfigId, moduleTypeName, selfieId, position))
        }

    /**
     * metrics may be null and is stored as given; if any lookup comes back empty, the chain
     * completes without an update.
     */
    fun completeSelfieScan(flowId: Long, file: File, metrics: Map<String, Float>?): Completable =
        db.delayedOnboardingDao().getFlowConfigId(flowId)
            .flatMapMaybe { db.flowModulesDao().getModuleIdByConfigId(it, TABLE) }
            .flatMap { db.selfieScanDao().getSelfieScanById(it) }
            .flatMapCompletable {
                db.selfieScanDao().update(it.copy(filePath = file.path, faceAttributes = metrics, isCompleted = true))
            }

    fun getByFlowModuleId(flowModulesId: Long): Maybe<SelfieScanEntity> =
        db.flowModulesDao().getModuleIdInFlowOf(flowModulesId, TABLE).flatMap { db.selfieScanDao().getSelfieScanById(it) }

    /**
     * The status and error message are stored first, and the new result id is dropped; only after
     * that is the selfie row read back with isSynced set to true. A missing row still completes.
     */
    fun addFace(result: ResponseAddFace, selfieId: Long): Completable =
        db.selfieScanResultDao()
            .insertSelfieScanResult(SelfieScanResultEntity(selfieId, result.status, result.error?.message))
            .ignoreElement()
            .andThen(
                db.selfieScanDao().getSelfieScanById(selfieId)
                    .flatMapCompletable { db.selfieScanDao().update(it.copy(isSynced = true)) },
            )

    companion object {
        private val TABLE = ModuleTypeTables.SELFIE_SCAN.tableName

        /** The handler's indexed call: the sum of the first two keys picks the member (the third is the caller's counter), args[0] is the repository. */
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, third: Int): Any? {
            // args[0] must be this repository, or the cast throws ClassCastException.
            val repository = args[0] as SelfieScanModuleRepository
            // Only the sum counts, so first 3 with second -3 also selects addModule.
            return when (first + second) {
                // args[1] must be a boxed Long flow id and args[2] an Int position. The
                // Completable is returned without being subscribed, so the caller must subscribe
                // to it; any other sum returns null.
                0 -> repository.addModule(args[1] as Long, args[2] as Int)
                else -> null
            }
        }
    }
}
