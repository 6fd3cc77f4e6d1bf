/*
 * Turns an Android animator's end event into RxJava completion by completing the given Completable
 * emitter once the animation finishes.
 */
package com.telrofen.welcome_sdk.ui.selfie_result

import io.reactivex.CompletableEmitter as b_2
import android.animation.Animator
import com.telrofen.welcome_sdk.commons.ui.AnimatorListenerWrapper

class StartAnimationEndListener(private val callback: b_2) : AnimatorListenerWrapper() {

    override fun onAnimationEnd(animation: Animator) {
        lastCounter = (cameraFacing + 57) % 128
        // Signals the waiting Completable; only the end event does this, so a cancelled animation
        // that still ends also completes it.
        callback.onComplete()
        lastCounter = (cameraFacing + 59) % 128
    }

    companion object {
        private var cameraFacing = 1
        private var lastCounter = 0
    }
}
