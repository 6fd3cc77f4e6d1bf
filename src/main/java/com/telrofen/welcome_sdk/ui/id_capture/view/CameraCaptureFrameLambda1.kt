/*
 * Animates a Compose Animatable toward a float unpacked from a Long and, on every animation frame,
 * passes the current value to updateCaptureFrameValue for the given CaptureState. decodeString and
 * decodeBytes form a separate text-transform path. decodeString runs each two-char block of its
 * input through 16 rounds that call a reflectively loaded method, and decodeBytes builds that
 * method's name from keyBytes. The private vars are file-level mutable state shared by every call,
 * and each assignment to the counters wraps them with % 128.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import capture.CaptureState
import com.telrofen.welcome_sdk.CipherPosition
import com.telrofen.welcome_sdk.ReflectionLoader
import frame.FrameState
import java.lang.reflect.Method
import units.PackedValues

/**
 * Table that decodeBytes walks, subtracting each entry from a running value to produce the next
 * output byte.
 */
private var keyBytes: ByteArray? = byteArrayOf()

private var keyOffset = 192

private var tempState = 0

private var nextState = 1

private var spoofState = 0

private var showState = 1

/**
 * Round constants: valueChar and maskChar feed the first half of each round, and commonChar and
 * recognitionChar feed the second half.
 */
private var commonChar = '\uc958'

private var recognitionChar = '\ubaee'

private var valueChar = '\u8bd6'

private var maskChar = '\udde5'

private var lambdaTemp = 0

private var lambdaNext = 1

// Decodes an obfuscated string two chars at a time with a 16-round block cipher
// whose round function is loaded by reflection and cached.
private fun decodeString(
    str: String,
    len: Int,
    out: Array<Any?>
) {
    // Each pass reads chars at the position and the position plus one, so the input length must be
    // even or the second read goes out of bounds.
    val chars = str.toCharArray()
    val helper = CipherPosition()
    val result = CharArray(chars.size)
    helper.CameraFacing = 0
    val prev = CharArray(2)
    val intType = Int::class.javaPrimitiveType
    // helper.CameraFacing is not changed in this function; only the reflective call at the end of
    // each block receives helper, so that call decides when the loop ends.
    while (helper.CameraFacing < chars.size) {
        tempState = (nextState + 105) % 128
        prev[0] = chars[helper.CameraFacing]
        prev[1] = chars[helper.CameraFacing + 1]
        // state is an Int that drops by 40503 per round, so after 16 rounds it is 58224 - 16 *
        // 40503 = -589824 and no overflow occurs.
        var state = 58224
        var i = 0
        while (i < 16) {
            val v0 = prev[1]
            val v1 = prev[0]
            // In the first half-round, prev[1] is replaced by the method's result, computed from
            // the old prev[1] and prev[0] mixed with state, its own shift and a constant. The
            // second half-round then replaces prev[0] using the new prev[1].
            val mixedLeft = (v1.code + state) xor
                ((v1.code shl 4) + (valueChar.code.toLong() xor 0x2c3d7ae1ad7749dL).toInt().toChar().code)
            val shiftedLeft = v1.code ushr 5
            val newRight: Char
            try {
                val args = arrayOfNulls<Any>(4)
                args[3] = maskChar.code
                args[2] = shiftedLeft
                args[1] = mixedLeft
                args[0] = v0.code
                val cache = ReflectionLoader.methodCache
                // Both half-rounds look up and store the method under the same cache key, so
                // whichever lookup runs first resolves it and later rounds reuse it.
                var method = cache[1571858007]
                if (method == null) {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val loaderClass = ReflectionLoader.getCameraFacing(
                        (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                        38 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                        3421 - TextUtils.indexOf("", '0', 0)
                    ) as Class<*>
                    val args2 = arrayOfNulls<Any>(1)
                    decodeBytes(0.toShort(), 0.toByte(), 0, args2)
                    method = loaderClass.getMethod(args2[0] as String, intType, intType, intType, intType)
                    cache[1571858007] = method
                }
                newRight = (method as Method).invoke(null, *args) as Char
            } catch (th: Throwable) {
                throw th.cause ?: th
            }
            prev[1] = newRight
            val left = prev[0]
            val mixedRight = (newRight.code + state) xor
                ((newRight.code shl 4) + (commonChar.code.toLong() xor 0x2c3d7ae1ad7749dL).toInt().toChar().code)
            val shiftedRight = newRight.code ushr 5
            val newLeft: Char
            try {
                val args = arrayOfNulls<Any>(4)
                args[3] = recognitionChar.code
                args[2] = shiftedRight
                args[1] = mixedRight
                args[0] = left.code
                val cache = ReflectionLoader.methodCache
                var method = cache[1571858007]
                if (method == null) {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val loaderClass = ReflectionLoader.getCameraFacing(
                        (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                        37 - TextUtils.getOffsetBefore("", 0),
                        (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 3421
                    ) as Class<*>
                    val args2 = arrayOfNulls<Any>(1)
                    decodeBytes(0.toShort(), 0.toByte(), 0, args2)
                    method = loaderClass.getMethod(args2[0] as String, intType, intType, intType, intType)
                    cache[1571858007] = method
                }
                newLeft = (method as Method).invoke(null, *args) as Char
            } catch (th: Throwable) {
                throw th.cause ?: th
            }
            prev[0] = newLeft
            state -= 40503
            i++
        }
        val position = helper.CameraFacing
        // Each transformed block overwrites the same two positions it was read from, so result
        // lines up with the input.
        result[position] = prev[0]
        result[position + 1] = prev[1]
        try {
            val args = arrayOfNulls<Any>(2)
            args[1] = helper
            args[0] = helper
            val cache = ReflectionLoader.methodCache
            var method = cache[-1973798904]
            if (method == null) {
                val uptimeMillis = SystemClock.uptimeMillis()
                val loaderClass = ReflectionLoader.getCameraFacing(
                    ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) - 1).toChar(),
                    (ViewConfiguration.getTapTimeout() shr 16) + 46,
                    2072 - Color.green(0)
                ) as Class<*>
                val args2 = arrayOfNulls<Any>(1)
                decodeBytes(0.toShort(), 1.toByte(), 0, args2)
                method = loaderClass.getMethod(args2[0] as String, Any::class.java, Any::class.java)
                cache[-1973798904] = method
            }
            (method as Method).invoke(null, *args)
        } catch (th: Throwable) {
            throw th.cause ?: th
        }
        tempState = (nextState + 95) % 128
    }
    // Only the first len chars are kept, so len must not exceed the input length.
    val decoded = String(result, 0, len)
    val step = nextState + 13
    tempState = step % 128
    if (step % 2 != 0) {
        throw NullPointerException()
    }
    out[0] = decoded
}

// Rebuilds a reflective method name from the key table.
private fun decodeBytes(size: Short, base: Byte, shift: Int, out: Array<Any?>) {
    // With size 0, as at every call in this file, last is 0, so a single byte is written and the
    // loop returns before it reads the table.
    var seq = 3 - shift * 3
    var current = base * 4 + 66
    val table = keyBytes
    val last = size * 4
    val result = ByteArray(last + 1)
    var index = 0
    if (table == null) {
        current = last - seq
    }
    while (true) {
        result[index] = current.toByte()
        seq++
        if (index == last) {
            // ISO_8859_1 maps each byte to exactly one char, so the name has last + 1 chars.
            out[0] = String(result, Charsets.ISO_8859_1)
            return
        }
        index++
        current += -table!![seq]
    }
}

/**
 * Suspends until animatable reaches the value packed in target under animationSpec, reporting each
 * intermediate value to captureState along the way.
 */
internal suspend fun cameraCaptureFrameLambda1(
    animatable: Animatable<Float, AnimationVector1D>,
    target: Long,
    animationSpec: FrameState,
    captureState: CaptureState
) {
    spoofState = (showState + 77) % 128
    spoofState = (showState + 85) % 128
    var nextValue = showState + 79
    spoofState = nextValue % 128
    if (nextValue % 2 != 0) {
        val divisor = 0
        78 / divisor
    }
    nextValue = showState + 73
    spoofState = nextValue % 128
    if (nextValue % 2 != 0) {
        throw NullPointerException()
    }
    // target holds the float in packed form, and PackedValues turns it back into the animation's
    // end value.
    val targetValue = PackedValues.floatValue(target)
    // animateTo invokes this block once per animation frame, so updateCaptureFrameValue sees every
    // intermediate value, not only the final one.
    val lambda = { frame: Animatable<Float, AnimationVector1D> ->
        val nextValueInner = lambdaNext + 107
        lambdaTemp = nextValueInner % 128
        val someCondition = nextValueInner % 2 != 0
        lambdaTemp = (lambdaNext + 11) % 128
        updateCaptureFrameValue(captureState, frame.value)
        lambdaNext = (lambdaTemp + 23) % 128
        if (someCondition) {
            val divisor = 0
            43 / divisor
        }
        lambdaTemp = (lambdaNext + 73) % 128
    }
    // animateTo returns only when the animation finishes or throws when it is cancelled, so the
    // counter updates below run only after a completed animation.
    animatable.animateTo(targetValue, animationSpec, block = lambda)
    nextValue = showState + 103
    spoofState = nextValue % 128
    if (nextValue % 2 != 0) {
        throw NullPointerException()
    }
    showState = (spoofState + 9) % 128
}
