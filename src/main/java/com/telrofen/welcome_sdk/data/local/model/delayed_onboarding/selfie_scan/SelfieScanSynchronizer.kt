package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan

import com.telrofen.welcome_sdk.commons.exceptions.MissingFileException
import com.telrofen.welcome_sdk.commons.extensions.isBadRequestError
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils
import com.telrofen.welcome_sdk.commons.utils.ErrorUtils
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EntitySynchronizer
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.selfie_scan.SelfieScanModuleRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File

class SelfieScanSynchronizer(
    private val repository: IncodeWelcomeRepository,
    private val moduleRepository: SelfieScanModuleRepository,
    private val entity: SelfieScanEntity
) : EntitySynchronizer<ResponseAddFace> {
    /**
     * Read once at construction and not refreshed if the entity changes later.
     */
    override val isSynced: Boolean = entity.isSynced

    /**
     * Deferred so the path and file are checked on each subscription rather than when the Single
     * is built. Any failure to read or encode the image is rewrapped as MissingFileException, so
     * it also ends up as a result.
     */
    override fun syncFunction(): Single<ResponseAddFace> = Single.defer {
        when {
            // An empty path or absent file emits a response carrying the exception instead of an
            // error, so addFace is never called.
            entity.filePath.isNullOrEmpty()
                    || !File(entity.filePath).exists() -> Single.just(ResponseAddFace(MissingFileException()))
            else -> Single.fromCallable { encodeEntityImage(entity) }
                .onErrorResumeNext { error -> Single.error<String>(MissingFileException(error)) }
                .flatMap { image ->
                    repository.addFace(
                        image,
                        entity.faceAttributes,
                        entity.captureType
                    ).firstOrError()
                }
                .onErrorResumeNext { error ->
                    // Bad requests, missing files and errors matched by ErrorUtils become the result instead of failing the sync
                    when {
                        error.isBadRequestError()
                                || ErrorUtils.isNonRetryableError(ErrorUtils.getErrorCode(error))
                                || error is MissingFileException -> Single.just(ResponseAddFace(error))
                        else -> Single.error<ResponseAddFace>(error)
                    }
                }
        }
    }

    override fun saveFunction(responseAddFace: ResponseAddFace): Completable = addFace(responseAddFace)

    /**
     * Deferred so the module repository is only called on subscription.
     */
    private fun addFace(result: ResponseAddFace): Completable =
        Completable.defer { moduleRepository.addFace(result, entity.id) }

    private fun encodeEntityImage(entity: SelfieScanEntity): String =
        BitmapUtils.getBase64FromBitmap(BitmapUtils.getBitmapFromFile(File(entity.filePath)))
}
