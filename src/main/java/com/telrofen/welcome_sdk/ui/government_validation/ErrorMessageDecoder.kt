/*
 * Turns an encoded string into plain text in up to three passes: each character is shifted by an
 * offset and run through a transform method, the result may be rotated left, and it may then be
 * reversed. The transform and the index-advancing step are methods found by reflection on first
 * use and stored in the shared ReflectionRegistry.methodCache under fixed integer keys, so later
 * calls reuse them. A small byte-summing routine supplies the method names for those lookups.
 */
package com.telrofen.welcome_sdk.ui.government_validation

import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CharDecoderState
import com.telrofen.welcome_sdk.ReflectionRegistry
import java.lang.reflect.Method

// Decodes encoded strings; the per-character transform and the index stepping
// are done by methods resolved through reflection and cached by key.
internal object ErrorMessageDecoder {
    /**
     * Passed as the second argument to every transform call; the other two constants are cache
     * keys for the looked-up methods.
     */
    private const val CHAR_KEY = -1981027823
    private const val STEP_METHOD_KEY = 836327731
    private const val TRANSFORM_METHOD_KEY = 680585460

    private val byteKeys: ByteArray? = byteArrayOf()

    /**
     * Reads the first length characters of data, so data must hold at least that many; a rotation
     * larger than length makes the array copies fail.
     */
    fun decode(offset: Int, data: String, length: Int, reverse: Boolean, rotation: Int): String {
        val strChars = data.toCharArray()

        val decoder = CharDecoderState()

        var result = CharArray(length)
        // The loop never increments index itself; it relies on the reflected step method, given
        // the decoder state twice, to advance it.
        decoder.index = 0
        while (decoder.index < length) {
            val index = decoder.index
            decoder.current = strChars[index].code
            val shifted = (offset + decoder.current).toChar()
            result[index] = shifted
            try {
                // Replaces the shifted char with the transform's output.
                result[index] = transformMethod().invoke(null, shifted.code, CHAR_KEY) as Char
                decodeKey().invoke(null, decoder, decoder)
            } catch (e: Throwable) {
                // Unwraps reflection failures so callers see the underlying exception instead of
                // the wrapper from Method.invoke.
                throw e.cause ?: e
            }
        }

        // Rotates left by rotation: with length 5 and rotation 2, ABCDE becomes CDEAB, the first
        // two chars moving to the end.
        if (rotation > 0) {
            decoder.rotation = rotation
            val temp = CharArray(length)
            System.arraycopy(result, 0, temp, 0, length)
            System.arraycopy(
                temp,
                0,
                result,
                length - decoder.rotation,
                decoder.rotation
            )
            System.arraycopy(
                temp,
                decoder.rotation,
                result,
                0,
                length - decoder.rotation
            )

        }
        // Copies result back to front into temp, again advancing index only through the step
        // method.
        if (reverse) {
            val temp = CharArray(length)
            decoder.index = 0
            while (decoder.index < length) {
                temp[decoder.index] = result[length - decoder.index - 1]
                try {
                    decodeKey().invoke(null, decoder, decoder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            result = temp
        }

        return result.concatToString()
    }

    /**
     * Returns the step method, resolving its class and a public method taking two Object arguments
     * on the first call and caching it, so reflection runs once per process.
     */
    @Suppress("UNCHECKED_CAST")
    private fun decodeKey(): Method {
        val mapClass: MutableMap<Int, Any>
            = ReflectionRegistry.methodCache as MutableMap<Int, Any>

        var method = mapClass[STEP_METHOD_KEY]
        if (method == null) {
            val type = ReflectionRegistry.resolveClass(
                (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                39 - TextUtils.lastIndexOf("", '0', 0),
                TextUtils.indexOf("", '0', 0) + 1988
            ) as Class<*>
            method = type.getMethod(decodeString(0, 0, 0), Any::class.java, Any::class.java)
            mapClass[STEP_METHOD_KEY] = method
        }
        return method as Method
    }

    /**
     * Same lookup-and-cache pattern as decodeKey, but the method takes two primitive ints and its
     * name comes from decodeString with seed 1.
     */
    @Suppress("UNCHECKED_CAST")
    private fun transformMethod(): Method {
        val mapClass: MutableMap<Int, Any>
            = ReflectionRegistry.methodCache as MutableMap<Int, Any>

        var method = mapClass[TRANSFORM_METHOD_KEY]
        if (method == null) {
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val type = ReflectionRegistry.resolveClass(
                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                81 - KeyEvent.getDeadChar(0, 0),
                2682 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
            ) as Class<*>
            method = type.getMethod(
                decodeString(1, 0, 0),
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            )
            mapClass[TRANSFORM_METHOD_KEY] = method
        }
        return method as Method
    }

    /**
     * Builds bytes as a running sum: the first byte is the start value and each following byte
     * adds the next entry of byteKeys; the output holds 1 - 3 * size bytes and is read as
     * ISO-8859-1, one char per byte.
     */
    private fun decodeString(seed: Int, start: Int, size: Int): String {
        val source = byteKeys
        val extra = size * 3
        var sourceIndex = start * 3 + 4
        var value = 116 - seed * 3
        val out = ByteArray(1 - extra)
        val last = 0 - extra
        var outIndex: Int
        // When byteKeys is null, the start value becomes last plus the original source index, and
        // reading begins one entry further on.
        if (source == null) {
            val first = sourceIndex
            outIndex = 0
            sourceIndex++
            value = last + first
        } else {
            outIndex = 0
        }
        out[outIndex] = value.toByte()
        while (outIndex != last) {
            outIndex++
            value += source!![sourceIndex]
            sourceIndex++
            out[outIndex] = value.toByte()
        }
        return String(out, Charsets.ISO_8859_1)
    }
}
