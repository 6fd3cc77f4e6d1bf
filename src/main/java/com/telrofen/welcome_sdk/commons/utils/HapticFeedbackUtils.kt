/*
 * Plays short vibration patterns on a given Vibrator. A long press gets two 10 ms pulses 150 ms
 * apart; anything else gets three 10 ms pulses 110 ms apart. The first pulse fires at once on the
 * calling thread. Later pulses are scheduled with RxJava Observable timers, which run on the
 * computation scheduler by default, so the method returns before the pattern ends. The API level
 * only decides how each pulse is issued.
 */
package com.telrofen.welcome_sdk.commons.utils

import io.reactivex.Observable as Single2
import android.os.VibrationEffect
import android.os.Build
import android.os.Vibrator
import java.util.concurrent.TimeUnit

/**
 * Utility class for providing haptic feedback with different patterns
 * based on Android version.
 */
class HapticFeedbackUtils {

    companion object {

        @JvmStatic
        fun executeHapticFeedback(
            vibrator: Vibrator,
            isLongPress: Boolean
        ) {
            when {
                // Android 8.0+ (API 26+)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    // One 10 ms pulse at the device's default amplitude, reused for every pulse in
                    // the pattern.
                    val vibrateOneShot = { vibrator.vibrate(VibrationEffect.createOneShot(10L, VibrationEffect.DEFAULT_AMPLITUDE)) }
                    if (isLongPress) {
                        // Vibrate twice
                        vibrateOneShot()
                        // The second pulse runs 150 ms later on the timer's thread, and the empty
                        // error handler receives any error thrown by that vibrate call.
                        Single2.timer(150, TimeUnit.MILLISECONDS)
                            .subscribe({ vibrateOneShot() }, {})
                    } else {
                        // Vibrate three times
                        vibrateOneShot()
                        // Pulses land at 0, 110 and 220 ms: the timer emits after 110 ms, and
                        // delay pushes the third pulse a further 110 ms.
                        Single2.timer(110, TimeUnit.MILLISECONDS)
                            .map {
                                vibrateOneShot()
                                it
                            }
                            .delay(110, TimeUnit.MILLISECONDS)
                            .map {
                                vibrateOneShot()
                                it
                            }.subscribe({}, {})
                    }
                }
                // Android 7.1 and below (API 25 and below)
                else -> {
                    // Below API 26 the duration-only vibrate overload is used, giving the same 10
                    // ms pulse with no amplitude setting.
                    val vibrateDefault = { vibrator.vibrate(10L) }
                    if (isLongPress) {
                        // Vibrate twice
                        vibrateDefault()
                        Single2.timer(150, TimeUnit.MILLISECONDS)
                            .subscribe({ vibrateDefault() }, {})
                    } else {
                        // Vibrate three times
                        vibrateDefault()
                        // Same 0, 110 and 220 ms timing as the newer path.
                        Single2.timer(110, TimeUnit.MILLISECONDS)
                            .map {
                                vibrateDefault()
                                it
                            }
                            .delay(110, TimeUnit.MILLISECONDS)
                            .map {
                                vibrateDefault()
                                it
                            }.subscribe({}, {})
                    }
                }
            }
        }
    }
}
