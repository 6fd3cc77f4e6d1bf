/*
 * Keeps a flow's document scan module in the delayed onboarding tables. addModule inserts an empty
 * scan row and links it to the flow's config; completeDocumentScan later fills that row;
 * saveDocumentScan stores the server's answer and hands the scan row to DocumentScanResultSaver.
 * Lookups go from flow id to config id, to the flow module for the document_scan table, and then
 * to the scan row.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanResultEntity
import com.telrofen.welcome_sdk.data.remote.beans.WrappedResponseDocumentScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.File

class DocumentScanModuleRepository(val database: DelayedOnboardingDatabase) {

    /**
     * All three sources must succeed: the new row's id, the module type name (toSingle fails with
     * NoSuchElementException if it is absent) and the flow config id. The link's id of 0 lets Room
     * assign one.
     */
    fun addModule(flowId: Long, position: Int): Completable =
        Single.zip(
            database.documentScanDao().insertDocumentScan(DocumentScanEntity()),
            database.moduleTypeDao().getModuleTypeName(TABLE).toSingle(),
            database.delayedOnboardingDao().getFlowConfigId(flowId),
            ::Triple,
        ).flatMapCompletable { (documentId, moduleTypeName, flowConfigId) ->
            database.flowModulesDao().setFlowModules(FlowModulesEntity(0L, flowConfigId, moduleTypeName, documentId, position))
        }

    /**
     * If any step finds nothing, the Completable completes without an update. The label is stored
     * in sessionToken.
     */
    fun completeDocumentScan(flowId: Long, file: File, type: DocumentType, label: String): Completable =
        database.delayedOnboardingDao().getFlowConfigId(flowId)
            .flatMapMaybe { database.flowModulesDao().getModuleIdByConfigId(it, TABLE) }
            .flatMap { database.documentScanDao().getDocumentScanById(it) }
            .flatMapCompletable {
                database.documentScanDao().update(
                    it.copy(filePath = file.path, documentType = type, sessionToken = label, completed = true),
                )
            }

    fun getByFlowModuleId(flowModulesId: Long): Maybe<DocumentScanEntity> =
        database.flowModulesDao().getModuleIdInFlowOf(flowModulesId, TABLE)
            .flatMap { database.documentScanDao().getDocumentScanById(it) }

    /**
     * success is true only when wrapped.error is null; an error with message m gives success false
     * and error m. The scan row is read only after the insert completes.
     */
    fun saveDocumentScan(documentId: Long, type: DocumentType?, wrapped: WrappedResponseDocumentScan): Completable =
        database.documentScanResultDao()
            .insertDocumentScanResult(DocumentScanResultEntity(documentId, wrapped.error == null, wrapped.error?.message))
            .ignoreElement()
            .andThen(database.documentScanDao().getDocumentScanById(documentId).flatMapCompletable(DocumentScanResultSaver(this)::invoke))

    private companion object {
        val TABLE = ModuleTypeTables.DOCUMENT_SCAN.tableName
    }
}
