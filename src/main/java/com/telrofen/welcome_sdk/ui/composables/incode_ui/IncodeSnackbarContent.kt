/*
 * Forwards a text, two Long color values, a shape and a text style captured at construction to
 * V_2.b, together with fixed constant arguments and the current Composer. Before forwarding,
 * invoke checks a flag mask and may return early through the Composer instead. The companion holds
 * counters stepped modulo 128 and a text decoder, decodeText. That decoder slices a character
 * table and maps each character through reflectively resolved methods cached in ReflectionCache,
 * then rotates, reverses and shifts the result. decodeName builds the method names those lookups
 * use, from decodeKeys, which the companion's init prepares.
 */
package com.telrofen.welcome_sdk.ui.composables.incode_ui

import I1.B_2

import N1.g_2
import N1.p_2

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.compose.material3.V_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.d_2

import com.telrofen.welcome_sdk.DecodeCursor
import com.telrofen.welcome_sdk.ReflectionCache

import java.lang.reflect.Method

import y0.K_2

internal class IncodeSnackbarContent(
    private val text: String,
    private val containerColor: Long,
    private val contentColor: Long,
    private val shape: p_2,
    private val textStyle: g_2
) : (K_2, Composer, Int) -> Unit {
    override fun invoke(p1: K_2, p2: Composer, p3: Int) {
        // Keeps only the bits 0x51 (64, 16 and 1) of p3, so the early exit is tried only when bit
        // 16 is set and bits 64 and 1 are clear; for example, p3 = 18 masks to 16, but p3 = 17
        // masks to 17.
        if ((p3 and 0x51) == 16) {
            guardTickA = (guardTickB + 39) % 128
            val impl = p2 as d_2
            // When impl.x() is true, impl.L() is called and the method returns before V_2.b, so
            // nothing is forwarded on that pass.
            if (impl.x()) {
                impl.L()
                guardTickA = (guardTickB + 55) % 128
                return
            }
        }
        // The five constructor values go in fixed positions among constants, and p2 is passed
        // through unchanged; B_2 is built from zeros and a single flag constant.
        V_2.b(
            text, null, containerColor, contentColor, shape, textStyle, 0L, null, null, 0L, 0, false, 0, 0,
            null, B_2(0L, 0L, null, null, 0L, 0, 0L, 16773119), p2, 0, 1572864, 65426
        )
        // guardTickB is only read in this class and stays 1, so guardTickA ends as 56 here and as
        // 40 at the earlier step.
        guardTickA = (guardTickB + 55) % 128
    }

    companion object {
        private var decodeKeys: ByteArray? = null
        private var decodeSeed = 0
        private var guardA = 0
        private var guardB = 1
        /**
         * Counters used only by invoke; guardA and guardB play the same role inside the decoders.
         */
        private var guardTickA = 0
        private var guardTickB = 1
        /**
         * The character table that decodeText slices; when it is non-null, every entry is remapped
         * before slicing.
         */
        private var charKeys: CharArray? = CharArray(0)

        /**
         * Runs when the companion is first loaded, so decodeKeys is set before decodeName can read
         * it.
         */
        init {
            initDecodeKeys()
        }

        @JvmStatic
        fun initDecodeKeys() {
            decodeKeys = ByteArray(0)
            decodeSeed = 247
        }

        // Rebuilds a string from the shared character table; each character step is
        // resolved reflectively and cached by key.
        private fun decodeText(
            encodedBytes: String?,
            reverse: Boolean,
            params: IntArray,
            out: Array<Any?>
        ) {
            // ISO-8859-1 gives exactly one byte per character, so bytes[i] lines up with character
            // i of the slice below.
            val bytes = if (encodedBytes == null) null else {
                val tick = guardB + 73
                guardA = tick % 128
                // guardB stays 1, so tick is 74, the even branch is taken and the exception is not
                // reached.
                if (tick % 2 != 0) {
                    encodedBytes.toByteArray(Charsets.ISO_8859_1)
                    throw ArithmeticException("/ by zero")
                } else {
                    encodedBytes.toByteArray(Charsets.ISO_8859_1)
                }
            }
            val cursor = DecodeCursor()
            // params holds, in order, the slice start, the slice length, the value subtracted from
            // every character, and the rotation count.
            val start = params[0]
            val length = params[1]
            val offset = params[2]
            val count = params[3]
            var pool = charKeys
            if (pool != null) {
                val source: CharArray = pool
                val tick = guardB + 111
                guardA = tick % 128
                val sourceSize = source.size
                val decoded = CharArray(sourceSize)
                // With guardB at 1, tick is 112, so index starts at 0 and every character of the
                // table is remapped.
                var index = if (tick % 2 != 0) 1 else 0
                while (index < sourceSize) {
                    decoded[index] = try {
                        // Each method is resolved once per key and then kept in the shared cache,
                        // so later calls skip the class lookup.
                        val cache = ReflectionCache.methodCache
                        var method = cache.get(551259601)
                        if (method == null) {
                            method = (ReflectionCache.resolveClass(
                                (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                                (KeyEvent.getMaxKeyCode() shr 16) + 72,
                                121 - (ViewConfiguration.getTouchSlop() shr 8)
                            ) as Class<*>).getMethod("", Int::class.java)
                            cache.put(551259601, method)
                        }
                        (method as Method).invoke(null, source[index].code) as Char
                    } catch (t: Throwable) {
                        // Rethrows the exception raised inside the invoked method, so callers see
                        // that failure rather than the reflection wrapper.
                        throw t.cause ?: t
                    }
                    index++
                }
                pool = decoded
            }
            var result = CharArray(length)
            // Takes length characters from start; start + length must lie within the table, or
            // arraycopy throws.
            System.arraycopy(pool, start, result, 0, length)
            if (bytes != null) {
                val decoded = CharArray(length)
                cursor.index = 0
                // Each output character is computed from the current input character and the
                // previous output character, starting from the zero character.
                var previous = '\u0000'
                while (true) {
                    val index = cursor.index
                    if (index >= length) {
                        result = decoded
                        break
                    }
                    // A byte equal to 1 selects the first two-argument method; any other byte
                    // value selects the second.
                    if (bytes[index].toInt() == 1) {
                        guardA = (guardB + 59) % 128
                        val current = result[index]
                        decoded[index] = try {
                            val cache = ReflectionCache.methodCache
                            var method = cache.get(-630908367)
                            if (method == null) {
                                method = (ReflectionCache.resolveClass(
                                    View.MeasureSpec.getMode(0).toChar(),
                                    -16777141 - Color.rgb(0, 0, 0),
                                    ((Process.getThreadPriority(0) + 20) shr 6) + 267
                                ) as Class<*>).getMethod("", Int::class.java, Int::class.java)
                                cache.put(-630908367, method)
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                    } else {
                        val current = result[index]
                        decoded[index] = try {
                            val cache = ReflectionCache.methodCache
                            var method = cache.get(-1193249630)
                            if (method == null) {
                                val target = ReflectionCache.resolveClass(
                                    (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                                    KeyEvent.getDeadChar(0, 0) + 90,
                                    1608 - TextUtils.getTrimmedLength("")
                                ) as Class<*>
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeName(0.toByte(), 1.toShort(), 0.toByte(), nameOut)
                                method = target.getMethod(nameOut[0] as String, Int::class.java, Int::class.java)
                                cache.put(-1193249630, method)
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                    }
                    // Nothing else in this loop changes cursor.index, so the loop ends only
                    // through the reflective call below, which receives the cursor as both
                    // arguments.
                    previous = decoded[cursor.index]
                    try {
                        val cache = ReflectionCache.methodCache
                        var method = cache.get(61910177)
                        if (method == null) {
                            val target = ReflectionCache.resolveClass(
                                (KeyEvent.normalizeMetaState(0) + 7808).toChar(),
                                84 - TextUtils.getCapsMode("", 0, 0),
                                1085 - ImageFormat.getBitsPerPixel(0)
                            ) as Class<*>
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeName(0.toByte(), 0.toShort(), 0.toByte(), nameOut)
                            method = target.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                            cache.put(61910177, method)
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                }
            }
            // Rotates left by count: with length 5 and count 2, preSize is 3, so abcde becomes
            // cdeab; a count above length makes preSize negative and arraycopy throws.
            if (count > 0) {
                val tmp = CharArray(length)
                System.arraycopy(result, 0, tmp, 0, length)
                val preSize = length - count
                System.arraycopy(tmp, 0, result, preSize, count)
                System.arraycopy(tmp, count, result, 0, preSize)
            }
            if (reverse) {
                // Fills a fresh array from the end, so abc becomes cba; the cursor serves as the
                // loop index.
                val tmp = CharArray(length)
                cursor.index = 0
                while (true) {
                    var index = cursor.index
                    if (index >= length) {
                        break
                    }
                    tmp[index] = result[length - index - 1]
                    index++
                    cursor.index = index
                }
                result = tmp
            }
            // Subtracts offset (params[2]) from each character; for example, an offset of 3 turns
            // d into a.
            if (offset > 0) {
                cursor.index = 0
                while (true) {
                    var index = cursor.index
                    if (index >= length) {
                        break
                    }
                    result[index] = result[index] - params[2]
                    index++
                    cursor.index = index
                }
            }
            // The caller reads the finished string from out[0].
            out[0] = String(result)
        }

        // Builds a method name from the key bytes, starting at the given seed.
        private fun decodeName(len: Byte, args1: Short, args2: Byte, out: Array<Any?>) {
            // Output is len * 2 bytes plus one; with len 0, as both callers pass, one byte derived
            // from args1 is written and the method returns before any key is read.
            val length = len * 2
            var encodeIndex = args2 * 3 + 4
            val keys = decodeKeys
            var value = 68 - args1
            val outputBuffer = ByteArray(length + 1)
            var outIndex = 0
            // Without keys, the start value and the key index are shifted by length; with len 0
            // the value shift is zero.
            if (keys == null) {
                value += length
                encodeIndex++
            }
            while (true) {
                outputBuffer[outIndex] = value.toByte()
                if (outIndex == length) {
                    out[0] = String(outputBuffer, Charsets.ISO_8859_1)
                    return
                }
                // Each later byte adds the next key byte to a running sum, so the bytes form a
                // prefix sum starting at encodeIndex.
                outIndex++
                value += keys!![encodeIndex]
                encodeIndex++
            }
        }
    }
}
