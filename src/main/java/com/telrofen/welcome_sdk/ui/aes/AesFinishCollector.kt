/*
 * Finishes the given AESActivity when the collected flow emits true, and ignores false.
 */
package com.telrofen.welcome_sdk.ui.aes

import kotlinx.coroutines.flow.FlowCollector

internal class AesFinishCollector(
    private val activity: AESActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(finished: Boolean) {
        if (finished) {
            activity.finish()
        }
    }
}
