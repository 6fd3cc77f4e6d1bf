/*
 * Logs every Throwable it receives at error level through Timber, fitting any (Throwable) -> Unit
 * handler slot.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps

import timber.log.Timber as Logger

internal object PassportErrorLogger : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        Logger.e(e)
    }
}
