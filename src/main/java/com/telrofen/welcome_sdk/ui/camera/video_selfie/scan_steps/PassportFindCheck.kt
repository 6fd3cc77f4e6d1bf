/*
 * Acts as a predicate on Something<Bitmap, ValidationState> values: one with non-null bounds
 * passes, and one without bounds is rejected after the optional onMissing callback runs.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps

import android.graphics.Bitmap

import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.Something

internal class PassportFindCheck(private val onMissing: Runnable?) :
    Function1<Something<Bitmap, ValidationState>, Boolean> {
    override fun invoke(something: Something<Bitmap, ValidationState>): Boolean {
        if (something.bounds != null) {
            return true
        } else {
            // onMissing is nullable, so when it is absent a missing-bounds value is just rejected,
            // with nothing else notified.
            if (onMissing != null) {
                onMissing.run()
            }
            return false
        }
    }
}
