package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match

import io.reactivex.Completable
import io.reactivex.Single

import com.telrofen.welcome_sdk.commons.extensions.isBadRequestError
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EntitySynchronizer
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.face_match.FaceMatchModuleRepository
import com.telrofen.welcome_sdk.data.remote.beans.WrappedResponseProcessFace

/**
 * Synchronizer for Face match module.
 *
 * Processes the face on the server and saves the result
 * through the module repository.
 */
class FaceMatchSynchronizer(
    private val repository: IncodeWelcomeRepository,
    private val moduleRepository: FaceMatchModuleRepository,
    private val entity: FaceMatchEntity
) : EntitySynchronizer<WrappedResponseProcessFace> {

    /**
     * Read once at construction; later changes to the entity's sync state are not seen here.
     */
    override val isSynced: Boolean = entity.isSynced

    override fun syncFunction(): Single<out WrappedResponseProcessFace> {
        // Deferred so the server call runs on each subscription, not when syncFunction is invoked.
        return Single.defer {
            repository.processFace(entity.image, false)
                .map { WrappedResponseProcessFace(processFaceRS = it) }
                .onErrorResumeNext { throwable: Throwable ->
                    if (throwable.isBadRequestError()) {
                        // A bad-request error is emitted as a successful result holding the
                        // throwable; other errors still fail.
                        Single.just(
                            WrappedResponseProcessFace(
                                errorThrowable = throwable
                            )
                        )
                    } else {
                        Single.error(throwable)
                    }
                }
        }
    }

    private fun buildSave(wrappedResponseProcessFace: WrappedResponseProcessFace): Completable {
        return Completable.defer {
            moduleRepository.saveFaceMatchResults(
                    wrappedResponseProcessFace,
                entity.id
            )
        }
    }

    override fun saveFunction(wrapper: WrappedResponseProcessFace): Completable {
        // The wrapper must be what syncFunction emitted; any other type throws ClassCastException.
        return buildSave(wrapper)
    }
}
