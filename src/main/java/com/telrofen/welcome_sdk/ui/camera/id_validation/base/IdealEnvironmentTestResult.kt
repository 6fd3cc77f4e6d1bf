/*
 * Carries the outcome of an environment check: an integer status code, an optional Bitmap and an
 * optional source string. It offers data-class style accessors, componentN destructuring, copy,
 * equals, hashCode and toString. Every accessor returns the constructor value unchanged, but it
 * also rewrites the companion values stepIndex and stepMark modulo 128, so those values depend on
 * call order across all instances. toString builds its field labels at run time through
 * decodeString. That path needs the static initializer to have set nameTable, nameSeed and charKey
 * first, and it resolves helper methods reflectively, caching them in ReflectionCache.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base

import outline.Formatter

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.ReflectionCache

import java.lang.reflect.Method

/**
 * The fields are exposed under different names: code as result, bitmapValue as bitmap and
 * sourceValue as source. None of them can change after construction.
 */
class IdealEnvironmentTestResult(private val code: Int, private val bitmapValue: Bitmap?, private val sourceValue: String?) {

    val bitmap: Bitmap?
        get() {
            // The bitmap returned is the constructor value, and the arithmetic here only moves the
            // counters. For example, starting from stepIndex 0, i is 3 and stepMark becomes 3,
            // then i2 is 98 and stepIndex becomes 98.
            val i = stepIndex + 3
            stepMark = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            val bitmap = bitmapValue
            val i2 = i + 95
            stepIndex = i2 % 128
            if (i2 % 2 != 0) {
                throw NullPointerException()
            }
            return bitmap
        }

    val result: Int
        get() {
            val i = stepMark + 107
            stepIndex = i % 128
            if (i % 2 != 0) {
                val code = code
                val i2 = 62 / 0
                return code
            }
            return code
        }

    val source: String?
        get() {
            stepIndex = (stepMark + 93) % 128
            val sourceValue = sourceValue
            stepMark = (stepIndex + 71) % 128
            return sourceValue
        }

    /**
     * Destructuring order matches the constructor, so val (r, b, s) = x yields the code, then the
     * bitmap, then the source.
     */
    operator fun component1(): Int {
        val i = stepIndex + 13
        stepMark = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return code
    }

    operator fun component2(): Bitmap? {
        val i = stepIndex + 87
        stepMark = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        val bitmap = bitmapValue
        val i2 = i + 73
        stepIndex = i2 % 128
        if (i2 % 2 != 0) {
            val i3 = 9 / 0
        }
        return bitmap
    }

    operator fun component3(): String? {
        val i = stepMark + 69
        stepIndex = i % 128
        if (i % 2 != 0) {
            val source = sourceValue
            val i2 = 68 / 0
            return source
        }
        return sourceValue
    }

    /**
     * Each parameter defaults to this instance's field, so copy(result = 2) keeps the bitmap and
     * source and replaces only the code. The receiver itself is left unchanged.
     */
    fun copy(result: Int = code, bitmap: Bitmap? = bitmapValue, source: String? = sourceValue): IdealEnvironmentTestResult {
        val copied = IdealEnvironmentTestResult(result, bitmap, source)
        stepMark = (stepIndex + 117) % 128
        return copied
    }

    /**
     * Checks identity first, then requires the same class and equal code, bitmap and source, in
     * that order. The bitmap and source are compared with !=, which delegates to their equals
     * methods.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            stepMark = (stepIndex + 103) % 128
            return true
        }
        if (obj !is IdealEnvironmentTestResult) {
            stepIndex = (stepMark + 27) % 128
            return false
        } else if (code != obj.code) {
            stepMark = (stepIndex + 119) % 128
            return false
        } else if (bitmapValue != obj.bitmapValue) {
            return false
        } else if (sourceValue != obj.sourceValue) {
            stepMark = (stepIndex + 57) % 128
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        stepMark = (stepIndex + 25) % 128
        // Fields are combined as ((code * 31) + bitmapHash) * 31 + sourceHash. For code 2, a
        // bitmap hashing to 10 and a null source, this gives (62 + 10) * 31 + 0 = 2232.
        val result = java.lang.Integer.hashCode(code) * 31
        val bitmapValue2 = bitmapValue
        val bitmapHash: Int
        if (bitmapValue2 == null) {
            val i3 = stepIndex + 87
            stepMark = i3 % 128
            bitmapHash = if (i3 % 2 == 0) 1 else 0
        } else {
            bitmapHash = bitmapValue2.hashCode()
        }
        return ((result) + bitmapHash) * 31 + (sourceValue?.hashCode() ?: 0)
    }

    /**
     * Appends a decoded label before each of the three field values in a builder sized for 96
     * characters. A fourth decoded piece is then joined with the builder through Formatter.concat.
     * Each label is interned, so repeated calls reuse the same String instances.
     */
    override fun toString(): String {
        val result = code
        val bitmap = bitmapValue
        val source = sourceValue
        val s = StringBuilder(96)
        val part1 = arrayOfNulls<Any>(1)
        decodeString(218 - TextUtils.getCapsMode("", 0, 0), "", 33 - android.os.Process.getGidForName(""), false, TextUtils.lastIndexOf("", '0') + 27, part1)
        s.append((part1[0] as String).intern()).append(result)
        val part2 = arrayOfNulls<Any>(1)
        decodeString((ViewConfiguration.getTouchSlop() shr 8) + 202, "", 8 - TextUtils.indexOf("", '0', 0, 0), false, 6 - TextUtils.lastIndexOf("", '0', 0), part2)
        s.append((part2[0] as String).intern()).append(bitmap)
        val i6 = 204 - (KeyEvent.getMaxKeyCode() shr 16)
        val i7 = (ViewConfiguration.getWindowTouchSlop() shr 8) + 9
        val packed = ExpandableListView.getPackedPositionForChild(0, 0)
        val i8 = 8 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1)
        val part3 = arrayOfNulls<Any>(1)
        decodeString(i6, "", i7, false, i8, part3)
        s.append((part3[0] as String).intern()).append(source)
        val part4 = arrayOfNulls<Any>(1)
        decodeString(TextUtils.lastIndexOf("", '0') + 158, "", 1 - (ViewConfiguration.getTouchSlop() shr 8), true, 1 - (ViewConfiguration.getTapTimeout() shr 16), part4)
        val text = Formatter.concat(part4[0] as String, s)
        val i = stepMark + 69
        stepIndex = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return text
    }

    companion object {
        /**
         * These values are set by initTables and initKey from the static initializer. decodeName
         * reads nameTable and nameSeed, and decodeString reads charKey.
         */
        private var nameTable: ByteArray? = null
        private var nameSeed = 0
        private var charKey = 0
        private var counterA = 0
        private var counterB = 1

        // Scrambling counters, updated on every access.
        private var stepIndex = 0
        private var stepMark = 1

        /**
         * The tables and key must be set before any call to decodeString, whose only caller here
         * is toString.
         */
        init {
            initTables()
            initKey()
            stepMark = (stepIndex + 29) % 128
        }

        // Rebuilds a string from shifted characters and writes it into out[0].
        private fun decodeString(offset: Int, encoded: String?, length: Int, reverse: Boolean, rotation: Int, out: Array<Any?>) {
            // A null encoded string leaves source null, so a non-zero length then fails at
            // source!! on the first character. The output size is set by length alone, not by the
            // input's size.
            val source: CharArray?
            if (encoded != null) {
                counterA = (counterB + 125) % 128
                source = encoded.toCharArray()
            } else {
                source = null
            }
            // The state object carries the loop index, the current character and the rotation
            // shift. The index changes only inside the reflective helper that receives the state,
            // and the loop ends only when the index reaches length.
            val state = DecodeState()
            var chars = CharArray(length)
            state.index = 0
            // Each pass adds offset to the input character. It then replaces that result with the
            // char returned by a reflectively resolved static method, which is given the shifted
            // code and charKey.
            while (state.index < length) {
                counterB = (counterA + 107) % 128
                val position = state.index
                state.value = source!![position]
                val shifted = (offset + state.value.code).toChar()
                chars[position] = shifted
                val key = charKey
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = key
                    args[0] = shifted.code
                    val cache = ReflectionCache.methodCache
                    // Methods are cached in ReflectionCache.methodCache under fixed integer keys.
                    // The class load and the decodeName lookup therefore run only on the first
                    // miss for a key, and later calls reuse the cached Method.
                    var method = cache[680585460]
                    if (method == null) {
                        val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                        val owner = ReflectionCache.loadClass(
                            ((if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 1).toChar(),
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 81,
                            (ViewConfiguration.getFadingEdgeLength() shr 16) + 2681
                        ) as Class<*>
                        val seed = (nameSeed - 3).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(seed.toShort(), seed.toShort(), seed, name)
                        method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[680585460] = method
                    }
                    chars[position] = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Reflective invocation wraps exceptions thrown by the target method. The
                    // cause is rethrown when present, so callers see the helper's own exception
                    // rather than the wrapper.
                    throw e.cause ?: e
                }
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val cache = ReflectionCache.methodCache
                    var method = cache[836327731]
                    if (method == null) {
                        val first = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                        val second = TextUtils.getOffsetBefore("", 0) + 40
                        val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                        val owner = ReflectionCache.loadClass(first, second,
                            (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 1988) as Class<*>
                        val seed = (nameSeed - 2).toByte()
                        val seed2 = (seed - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(seed.toShort(), seed2.toShort(), seed2, name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[836327731] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // A positive rotation moves the first rotation characters to the end. With length 5,
            // chars abcde and rotation 2, the first copy places ab at positions 3 and 4 and the
            // second places cde at 0 to 2, giving cdeab. A rotation larger than length makes
            // arraycopy throw, and zero or a negative value skips this step.
            if (rotation > 0) {
                state.shift = rotation
                val cfData = CharArray(length)
                System.arraycopy(chars, 0, cfData, 0, length)
                System.arraycopy(cfData, 0, chars, length - state.shift, state.shift)
                System.arraycopy(cfData, state.shift, chars, 0, length - state.shift)
            }
            // Mirrors the buffer into a new array, with position p taking chars[length - p - 1],
            // so cdeab becomes baedc. The loop again depends on the reflective call with the
            // shared state to step state.index.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    counterA = (counterB + 39) % 128
                    val position = state.index
                    reversed[position] = chars[length - position - 1]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        val cache = ReflectionCache.methodCache
                        // This is the same cache key as the second call in the forward loop, so
                        // whichever loop reaches it first stores the Method for both.
                        var method = cache[836327731]
                        if (method == null) {
                            val distance = PointF.length(0.0f, 0.0f)
                            val owner = ReflectionCache.loadClass(
                                (if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1).toChar(),
                                40 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                                Color.blue(0) + 1987
                            ) as Class<*>
                            val seed = (nameSeed - 2).toByte()
                            val seed2 = (seed - 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeName(seed.toShort(), seed2.toShort(), seed2, name)
                            method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            cache[836327731] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = reversed
            }
            // The result goes into out[0], and callers cast it back to String.
            out[0] = String(chars)
        }

        // Builds a method name from the seeds and the name table and writes it into out[0].
        private fun decodeName(valueSeed: Short, indexSeed: Short, lengthSeed: Byte, out: Array<Any?>) {
            // The output length is lengthSeed * 3 + 1, so a seed of 2 gives 7 bytes. The first
            // byte is the starting value. Each later byte subtracts the next table entry from the
            // running value, with reading starting at index indexSeed * 2 + 4.
            val length = lengthSeed * 3 + 1
            var index = indexSeed * 2 + 4
            var value = valueSeed * 3 + 113
            val table = nameTable
            val bytes = ByteArray(length)
            // With no table set, the start value becomes length minus the start index and the
            // index advances by one. For a length above one, the later table!! read then throws.
            if (table == null) {
                value = length + -index
                index++
            }
            var position = 0
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    // toByte keeps only the low 8 bits of value, and ISO-8859-1 maps each byte to
                    // exactly one character. The name therefore has exactly length characters.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value += -table!![index]
                index++
                position = next
            }
        }

        /**
         * Sets the table and base seed that decodeString offsets by 3 and by 2 before handing them
         * to decodeName for the two method names.
         */
        @JvmStatic
        fun initTables() {
            nameTable = byteArrayOf()
            nameSeed = 3
        }

        @JvmStatic
        fun initKey() {
            charKey = -1981027826
        }
    }
}
