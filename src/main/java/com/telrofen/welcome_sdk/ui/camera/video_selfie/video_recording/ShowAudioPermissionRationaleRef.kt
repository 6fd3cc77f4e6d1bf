/*
 * Wraps VideoRecordingFragment.showAudioPermissionRationale as a zero-argument Kotlin function
 * reference bound to one fragment, for use where a () -> Any? is expected. At construction,
 * decodeName and decodeSignature build the reference's name and signature strings by passing
 * device-derived numbers into decode. decode shifts each input char by an offset and sends it
 * through a reflectively resolved static method with the companion seed. It advances a shared
 * DecodeState through a second reflected method, then may rotate and reverse the chars. Reflected
 * Method objects are cached in MethodRegistry.methodCache under fixed int keys, and the companion
 * counters are rewritten by invoke, showRationale and the reversal step.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.graphics.Color
import android.graphics.ImageFormat
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.MethodRegistry
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 matches the () -> Any? interface, and the constructor argument becomes the bound
 * receiver that showRationale casts back to VideoRecordingFragment.
 */
internal class ShowAudioPermissionRationaleRef(receiver: Any?) : FunctionReferenceImpl(0, receiver, VideoRecordingFragment::class.java, decodeName(), decodeSignature(), 0), () -> Any? {
    companion object {
        /**
         * Read by methodName and assigned only by initDecodeData.
         */
        private var decodeData: ByteArray? = null
        private var decodeBase = 0
        private var stepA = 0
        private var stepB = 0
        private var stateC = 0
        private var stateD = 0
        private var seed = 0

        /**
         * Runs on first use of the companion, so decodeData and seed are set before the
         * constructor's calls to decodeName and decodeSignature reach decode.
         */
        init {
            initDecodeData()
            stepA = 0
            stepB = 1
            stateC = 0
            stateD = 1
            // Passed as the second argument to the mixing method for every char.
            seed = -1981027597
        }

        @JvmStatic
        @Throws(Exception::class)
        private fun decodeName(): String {
            val offset = (android.os.Process.myPid() shr 22) + 241
            val length = Color.alpha(0) + 28
            val rotation = 24 - MotionEvent.axisFromString("")
            // intern() makes equal decoded names share one String instance.
            return decode(offset, "", length, false, rotation).intern()
        }

        @JvmStatic
        @Throws(Exception::class)
        private fun decodeSignature(): String {
            // TextUtils.indexOf("", "") is 0, so the offset is 237.
            val offset = 237 - TextUtils.indexOf("", "")
            val length = KeyEvent.keyCodeFromString("") + 31
            // The tap timeout shifted right by 16 is 0 for any timeout below 65536 ms, which gives
            // a rotation of 6.
            val rotation = 6 - (ViewConfiguration.getTapTimeout() shr 16)
            return decode(offset, "", length, true, rotation).intern()
        }

        // Rebuilds a string from shifted and mixed chars, then rotates and optionally reverses it
        @JvmStatic
        private fun decode(offset: Int, input: String, length: Int, reverse: Boolean, rotation: Int): String {
            val source = input.toCharArray()
            val state = DecodeState()
            var result = CharArray(length)
            state.index = 0
            // Nothing in this loop body changes state.index except the reflected advance call, so
            // the loop ends only if that call moves the index forward.
            while (state.index < length) {
                val position = state.index
                state.current = source[position]
                // The sum is truncated to a 16-bit char, so offset 237 plus 'A' (65) gives code
                // 302.
                val shifted = (offset + state.current.code).toChar()
                result[position] = shifted
                val mixed: Char
                try {
                    val cache = MethodRegistry.methodCache
                    // The Method is resolved once and reused on later calls through the shared
                    // cache.
                    var mix = cache.get(680585460)
                    if (mix == null) {
                        val owner = MethodRegistry.resolveClass(
                            (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                            81 - KeyEvent.normalizeMetaState(0),
                            ImageFormat.getBitsPerPixel(0) + 2682
                        ) as Class<*>
                        // With a count of 0, methodName returns a one-char name.
                        mix = owner.getMethod(methodName(-1, 0, 1), Int::class.java, Int::class.java)
                        cache.put(680585460, mix)
                    }
                    mixed = (mix as Method).invoke(null, shifted.code, seed) as Char
                } catch (e: Throwable) {
                    // Unwraps the reflection wrapper so that callers see the exception the target
                    // method threw.
                    throw e.cause ?: e
                }
                result[position] = mixed
                try {
                    val cache = MethodRegistry.methodCache
                    var advance = cache.get(836327731)
                    if (advance == null) {
                        val owner = MethodRegistry.resolveClass(
                            View.MeasureSpec.getMode(0).toChar(),
                            40 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                            MotionEvent.axisFromString("") + 1988
                        ) as Class<*>
                        advance = owner.getMethod(methodName(-1, 0, 0), Any::class.java, Any::class.java)
                        cache.put(836327731, advance)
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by the shift, so "abcde" with a shift of 2 becomes "cdeab".
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, result, 0, length - state.shift)
            }
            if (reverse) {
                val counter = stepB + 91
                stepA = counter % 128
                val reversed: CharArray
                // The parity of the counter picks whether the mirror copy starts at index 0 or 1.
                if (counter % 2 != 0) {
                    reversed = CharArray(length)
                    state.index = 1
                } else {
                    reversed = CharArray(length)
                    state.index = 0
                }
                while (state.index < length) {
                    stepB = (stepA + 85) % 128
                    // Mirrors across the array, so with a length of 4, position 0 takes the char
                    // at position 3.
                    reversed[state.index] = result[length - state.index - 1]
                    try {
                        val cache = MethodRegistry.methodCache
                        var advance = cache.get(836327731)
                        if (advance == null) {
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val owner = MethodRegistry.resolveClass(
                                (android.os.Process.myPid() shr 22).toChar(),
                                40 - TextUtils.getCapsMode("", 0, 0),
                                1988 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                            ) as Class<*>
                            advance = owner.getMethod(methodName(-1, 0, 0), Any::class.java, Any::class.java)
                            cache.put(836327731, advance)
                        }
                        (advance as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    stepB = (stepA + 95) % 128
                }
                result = reversed
            }
            return String(result)
        }

        @JvmStatic
        private fun methodName(start: Byte, count: Int, base: Byte): String {
            // Starts at 116 minus three times base, then adds one decodeData byte for each further
            // char.
            var value = 116 - base * 3
            val data = decodeData
            // With a count of 0, last is 0, and the loop writes bytes[0] and returns before it
            // reads decodeData.
            val last = count * 3
            var index = start + 4
            val bytes = ByteArray(last + 1)
            var position = 0
            if (data == null) {
                value += last
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // ISO_8859_1 maps each byte to exactly one char.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                val step = data!![index]
                position++
                value += step
            }
        }

        @JvmStatic
        fun initDecodeData() {
            decodeData = byteArrayOf()
            decodeBase = 105
        }
    }

    /**
     * The counter updates around the call keep stateD in 0..127.
     */
    override fun invoke() {
        stateD = (stateC + 39) % 128
        showRationale()
        val counter = stateC + 57
        stateD = counter % 128
        if (counter % 2 == 0) {
            85 / 0
        }
    }

    /**
     * Both branches cast the bound receiver to VideoRecordingFragment, so any other receiver type
     * fails with ClassCastException.
     */
    fun showRationale() {
        val counter = stateC + 63
        stateD = counter % 128
        if (counter % 2 == 0) {
            (receiver as VideoRecordingFragment).showAudioPermissionRationale()
            throw NullPointerException()
        }
        (receiver as VideoRecordingFragment).showAudioPermissionRationale()
    }
}
