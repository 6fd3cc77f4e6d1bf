package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id

import io.reactivex.Single as A_2
import io.reactivex.Completable as a_2
import com.telrofen.welcome_sdk.commons.extensions.isBadRequestError
import com.telrofen.welcome_sdk.commons.utils.ErrorUtils
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EntitySynchronizer
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id.ProcessIdModuleRepository
import com.telrofen.welcome_sdk.results.IdProcessResult
import com.telrofen.welcome_sdk.results.ResultCode

class ProcessIdSynchronizer(
    private val repository: IncodeWelcomeRepository,
    private val moduleRepository: ProcessIdModuleRepository,
    private val entity: ProcessIdEntity,
) : EntitySynchronizer<IdProcessResult> {
    /**
     * Read once at construction, so later changes to the entity's sync state are not seen here.
     */
    override val isSynced: Boolean = entity.isSynced

    // Deferred so the repository is only called once the result is subscribed to
    override fun saveFunction(result: IdProcessResult): a_2 =
        a_2.defer {
            moduleRepository.saveResult(
                result, entity.id
            )
        }

    // Deferred so processing only starts once the result is subscribed to
    override fun syncFunction(): A_2<out IdProcessResult> =
        A_2.defer {
            // Only the first emission is used; an empty stream becomes an error.
            repository
                .processId(false)
                .map {
                    // Only the first element of the emitted pair is kept; a non-IdProcessResult
                    // value makes the cast throw into the error handler below.
                    it.first as IdProcessResult
                }
                .firstOrError()
                .onErrorResumeNext { error: Throwable ->
                    // Bad requests and terminal errors resolve to an ERROR result instead of failing the sync
                    if (error.isBadRequestError() || ErrorUtils.isTerminalError(ErrorUtils.getErrorInfo(error))) {
                        A_2.just(IdProcessResult(ResultCode.ERROR, null))
                    } else {
                        // Any other error propagates and fails the sync.
                        A_2.error(error)
                    }
                }
        }
}
