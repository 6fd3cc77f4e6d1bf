/*
 * Acts as a predicate on ScanResult: FOUND, SKIPPED and FAILED pass, and every other value is
 * rejected.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps

import com.telrofen.welcome_sdk.ui.camera.video_selfie.ScanResult

internal class PassportScanResultCheck(private val onNotFound: Runnable?) : (ScanResult) -> Boolean {

    override operator fun invoke(result: ScanResult): Boolean {
        // Only NOT_FOUND triggers the optional callback; other rejected values return false
        // silently.
        if (result == ScanResult.NOT_FOUND) {
            onNotFound?.run()
        }
        return if (result == ScanResult.FOUND) {
            true
        } else {
            result == ScanResult.SKIPPED || result == ScanResult.FAILED
        }
    }
}
