/*
 * Turns a list of delayed onboarding entities into one E_2 for SyncDelayedOnboardingHandler:
 * entities are synced in order through the handler, the delayed onboarding handler's a_2 runs
 * after them, and the value from createSyncResult is joined with that chain.
 */
package com.telrofen.welcome_sdk

import Aj.A_2
import Aj.E_2
import Aj.a_2
import Aj.p_2
import Hj.j_2
import Kj.d_2
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import io.reactivex.internal.operators.single.b_2

internal class SyncDelayedOnboardingHandlerSyncLambda(private val handler: SyncDelayedOnboardingHandler) :
    Function1<List<DelayedOnboardingEntity>, E_2> {
    override fun invoke(entities: List<DelayedOnboardingEntity>): E_2 = processEntities(entities)

    private fun processEntities(entities: List<DelayedOnboardingEntity>): E_2 {
        // The entity count is given both to the error predicate and to createSyncResult; for three
        // entities, both get 3.
        val last = entities.size
        // Syncs the entities one after another; errors accepted by the predicate complete the chain
        val syncAll = d_2(
            p_2.fromIterable(entities).concatMapCompletable { entity ->
                handler.syncEntity(entity)
            }
        ) { error ->
            handler.shouldCompleteOnError(last, error)
        }

        // Completable of the delayed onboarding handler, run once all entities are synced
        val args = arrayOfNulls<Any>(1)
        // The identity hash code of this handler is passed to dispatch along with it.
        args[0] = handler.delayedOnboardingHandler
        val afterSync = syncAll.b(
            DelayedOnboardingHandler.dispatch(args, -848515431, 848515436, System.identityHashCode(args[0])) as a_2
        )

        val next: A_2 = handler.createSyncResult(last)
        j_2.b(next, "next is null")
        return b_2(0, next, afterSync)
    }
}
