/*
 * Maps each ScanResult to a one-item observable. NOT_FOUND is held back two seconds, and every
 * other result is emitted at once.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps

import io.reactivex.Observable as RxObservable

import com.telrofen.welcome_sdk.ui.camera.video_selfie.ScanResult

import io.reactivex.ObservableSource

import java.util.concurrent.TimeUnit

internal object PassportScanDelay : (ScanResult) -> ObservableSource<ScanResult> {

    override operator fun invoke(result: ScanResult): ObservableSource<ScanResult> =
        if (result == ScanResult.NOT_FOUND)
            /**
             * delay() without a scheduler argument emits on RxJava's computation scheduler, so
             * only this branch may switch downstream threads.
             */
            RxObservable.just(result).delay(2L, TimeUnit.SECONDS)
        else
            RxObservable.just(result)

}
