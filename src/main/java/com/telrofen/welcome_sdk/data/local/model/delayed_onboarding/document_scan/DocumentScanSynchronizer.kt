package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan

import io.reactivex.Completable
import io.reactivex.Single

import com.telrofen.welcome_sdk.commons.exceptions.MissingFileException
import com.telrofen.welcome_sdk.commons.extensions.isBadRequestError
import com.telrofen.welcome_sdk.commons.utils.ErrorUtils
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EntitySynchronizer
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan.DocumentScanModuleRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import com.telrofen.welcome_sdk.data.remote.beans.WrappedResponseDocumentScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

import java.io.File

internal class DocumentScanSynchronizer(
    private val repository: IncodeWelcomeRepository,
    private val moduleRepository: DocumentScanModuleRepository,
    private val entity: DocumentScanEntity,
) : EntitySynchronizer<WrappedResponseDocumentScan> {
    /**
     * Read once at construction, so later changes to the entity do not change this value.
     */
    override val isSynced: Boolean = entity.isUploaded

    /**
     * Deferred so the file check and upload run on each subscription, not when this object is
     * built.
     */
    override fun syncFunction(): Single<out WrappedResponseDocumentScan> = Single.defer { uploadDocument() }

    override fun saveFunction(wrapped: WrappedResponseDocumentScan): Completable =
        saveScan(wrapped)


    private fun uploadDocument() = entity.filePath.let { filePath ->
        if (!filePath.isNullOrEmpty() && File(filePath).exists()) {
            repository.sendDocumentScan(
                entity.documentType,
                File(filePath),
                entity.sessionToken,
                null,
                0
            )
                .singleOrError()
                .flatMap(::onUploaded)
                .onErrorResumeNext(::onUploadError)
        } else {
            // A missing or empty path becomes a wrapped result instead of an error, so the stream
            // still emits.
            Single.just(WrappedResponseDocumentScan(null, MissingFileException()))
        }
    }

    private fun onUploaded(wrappedResponseSuccess: ResponseSuccess): Single<WrappedResponseDocumentScan> {
        return if (wrappedResponseSuccess.isSuccess) {
            when (entity.documentType) {
                DocumentType.ADDRESS_STATEMENT -> {
                    // OCR data is fetched only after address processing succeeds, using the
                    // repository token rather than the entity's session token.
                    repository.processAddressStatement().singleOrError()
                        .flatMap { repository.fetchOCRData(repository.token).singleOrError() }
                        .map { WrappedResponseDocumentScan(wrappedResponseSuccess to it) }
                }

                DocumentType.MEDICAL_DOC -> {
                    repository.processMedicalDoc().singleOrError()
                        .map { WrappedResponseDocumentScan(wrappedResponseSuccess to it) }
                }
                else -> Single.just(
                    WrappedResponseDocumentScan(
                        wrappedResponseSuccess to null
                    )
                )
            }
        } else {
            // An unsuccessful upload skips all document-specific processing.
            Single.just(WrappedResponseDocumentScan(wrappedResponseSuccess to null))
        }
    }

    // Bad requests and handled errors become a wrapped result; any other error is passed on.
    private fun onUploadError(throwable: Throwable): Single<WrappedResponseDocumentScan> = if (throwable.isBadRequestError() || ErrorUtils.isHandled(ErrorUtils.parse(throwable))) {
        Single.just(WrappedResponseDocumentScan(null, throwable))
    } else {
        Single.error(throwable)
    }

    /**
     * Deferred so the save call is made only when the Completable is subscribed.
     */
    private fun saveScan(wrapped: WrappedResponseDocumentScan) = Completable.defer { saveToModule(wrapped) }

    private fun saveToModule(wrapped: WrappedResponseDocumentScan) = moduleRepository.saveDocumentScan(entity.id, entity.documentType, wrapped)
}
