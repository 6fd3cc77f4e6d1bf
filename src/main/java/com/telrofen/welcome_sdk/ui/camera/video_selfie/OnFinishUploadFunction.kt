/*
 * Wraps a Timber.Forest logger as a one-argument Kotlin function value: invoking it with a
 * Throwable logs that Throwable at error level and returns Unit. The name and signature strings
 * given to FunctionReferenceImpl are built at class load by decodeFor. decodeFor uses
 * decodeString, which maps a shared character table through methods looked up by reflection and
 * cached in ReflectionAccess.methodCache, then optionally rotates, reverses and shifts the
 * characters. buildString assembles method names from keyBytes, which the companion's init block
 * fills through initKeys. Both invoke methods also update companion counters modulo 128.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie

import android.graphics.Color
import android.os.Process
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.Holder
import com.telrofen.welcome_sdk.ReflectionAccess
import timber.log.Timber.Forest as Sink
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 and the Sink class as owner describe a one-argument member of Timber.Forest; the
 * receiver is kept by FunctionReferenceImpl and read back as this.receiver, and the final 0 is the
 * flags argument.
 */
internal class OnFinishUploadFunction(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, Sink::class.java, decodeFor(true), decodeFor(false), 0),
    Function1<Any?, Any?>
{
    /**
     * Generic Function1 entry point: it casts the argument to Throwable?, so a non-Throwable
     * argument fails with ClassCastException, then delegates to the typed overload and returns
     * Unit.
     */
    override fun invoke(p1: Any?): Any? {
        // With buildState 1 the sum is 24, so facingState becomes 24 and odd is 0.
        val i = buildState + 23
        facingState = i % 128
        val odd = i % 2
        invoke(p1 as Throwable?)
        val unit = Unit
        if (odd != 0) {
            throw NullPointerException()
        }
        return unit
    }

    /**
     * Typed overload that does the logging; the receiver must be a Timber.Forest or the cast
     * throws. Both branches make the same error-level call.
     */
    fun invoke(e: Throwable?) {
        val i = buildState + 9
        facingState = i % 128
        if (i % 2 != 0) {
            (this.receiver as Sink).e(e)
            val i1 = 68 / 0
        } else {
            (this.receiver as Sink).e(e)
        }
        // With buildState 1 this leaves facingState at 32 after the log call.
        facingState = (buildState + 31) % 128
    }

    companion object {
        /**
         * Step table for buildString: each byte is added to a running value to produce the next
         * output byte.
         */
        private var keyBytes: ByteArray? = null

        /**
         * Only the low two bits are used, as the base for building a method name inside
         * decodeString.
         */
        private var keyOffset: Int = 0

        /**
         * Companion initializers run in textual order, so this runs before counterA and the later
         * fields are set; initKeys writes only the two fields declared above it, so the later
         * initializers leave its values in place.
         */
        init {
            initKeys()
        }

        private var counterA: Int = 0

        private var counterB: Int = 1

        private var facingState: Int = 0

        private var buildState: Int = 1

        /**
         * Source characters for decodeString, which maps them into a new array and copies a slice
         * out of it, leaving this array itself unchanged.
         */
        private var charTable: CharArray? = charArrayOf()

        @JvmStatic
        fun initKeys() {
            keyBytes = ByteArray(0)
            keyOffset = 125
        }

        /**
         * Collects the result through a one-slot out array and interns it, so equal decoded
         * strings share one instance. The constructor calls this with true for the name argument
         * and false for the signature.
         */
        private fun decodeFor(reverse: Boolean): String {
            val result: Array<Any?> = arrayOfNulls<Any>(1)
            decodeString("", reverse, intArrayOf(), result)
            return (result[0] as String).intern()
        }

        // Rebuilds a string from the shared character table using reflectively resolved char transforms.
        private fun decodeString(s: String?, reverse: Boolean, params: IntArray, result: Array<Any?>) {
            // One ISO-8859-1 byte per character of s: a byte equal to 1 selects the first
            // two-argument transform for that position, and any other value selects the second. A
            // null s skips the whole per-position pass.
            val flags = s?.toByteArray(Charsets.ISO_8859_1)
            val holder = Holder()
            // params is read as offset, length, shift and rotation, so it must hold at least four
            // entries.
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = charTable
            val intType = Int::class.java
            if (table != null) {
                val size = table.size
                val converted = CharArray(size)
                for (i in 0 until size) {
                    val c = table[i]
                    val charValue = try {
                        val args = arrayOf<Any?>(c.code)
                        val cache = ReflectionAccess.methodCache
                        // Lookups are keyed by fixed ints in the shared methodCache, so loadClass
                        // and getMethod run once per key and later calls reuse the cached Method.
                        var method = cache[551259601]
                        if (method == null) {
                            method = (ReflectionAccess.loadClass(
                                (-1 - Process.getGidForName("")).toChar(),
                                MotionEvent.axisFromString("") + 73,
                                121 - View.getDefaultSize(0, 0)
                            ) as Class<*>).getMethod("", intType)
                            cache[551259601] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps exceptions from the target in
                        // InvocationTargetException; rethrowing the cause surfaces the original
                        // exception.
                        throw e.cause ?: e
                    }
                    converted[i] = charValue
                }
                table = converted
            }
            var chars = CharArray(length)
            // Copies length characters starting at offset; offset plus length must fit within the
            // table, or arraycopy throws IndexOutOfBoundsException.
            System.arraycopy(table, offset, chars, 0, length)
            if (flags != null) {
                counterB = (counterA + 9) % 128
                val decoded = CharArray(length)
                holder.index = 0
                // Carries the previously decoded character into the next position's transform, so
                // each output depends on the one before; it starts at code 0.
                var previous = '\u0000'
                while (true) {
                    val i = holder.index
                    if (i >= length) {
                        chars = decoded
                        break
                    }
                    if (flags[i].toInt() == 1) {
                        val c = chars[i]
                        val charValue = try {
                            val args = arrayOf<Any?>(c.code, previous.code)
                            val cache = ReflectionAccess.methodCache
                            var method = cache[-630908367]
                            if (method == null) {
                                method = (ReflectionAccess.loadClass(
                                    (-1 - MotionEvent.axisFromString("")).toChar(),
                                    74 - ExpandableListView.getPackedPositionChild(0L),
                                    267 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                                ) as Class<*>).getMethod("", intType, intType)
                                cache[-630908367] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[i] = charValue
                    } else {
                        val c = chars[i]
                        val charValue = try {
                            val args = arrayOf<Any?>(c.code, previous.code)
                            val cache = ReflectionAccess.methodCache
                            var method = cache[-1193249630]
                            if (method == null) {
                                val classChar = ((Process.getThreadPriority(0) + 20) shr 6).toChar()
                                val classIndex = 90 - (ViewConfiguration.getTapTimeout() shr 16)
                                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                val cls = ReflectionAccess.loadClass(
                                    classChar,
                                    classIndex,
                                    1608 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                                ) as Class<*>
                                // With keyOffset 125, base is 1 and shifted is 0, so buildString
                                // gets offset 0 and length 0.
                                val base = (keyOffset and 3).toByte()
                                val shifted = (base - 1).toByte()
                                val names = arrayOfNulls<Any>(1)
                                buildString(base, shifted, shifted.toShort(), names)
                                method = cls.getMethod(names[0] as String, intType, intType)
                                cache[-1193249630] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[i] = charValue
                    }
                    // The loop never increments holder.index itself; the reflective call below
                    // receives holder twice and is what moves the loop forward.
                    previous = decoded[holder.index]
                    try {
                        val args = arrayOf<Any?>(holder, holder)
                        val cache = ReflectionAccess.methodCache
                        var method = cache[61910177]
                        if (method == null) {
                            val scale = TypedValue.complexToFloat(0)
                            val cls = ReflectionAccess.loadClass(
                                (7808 - (if (scale > 0.0f) 1 else if (scale == 0.0f) 0 else -1)).toChar(),
                                Color.red(0) + 84,
                                1086 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                            ) as Class<*>
                            val base: Byte = 0
                            val names = arrayOfNulls<Any>(1)
                            buildString(base, base, base.toShort(), names)
                            method = cls.getMethod(names[0] as String, Any::class.java, Any::class.java)
                            cache[61910177] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Rotates left by rotation, e.g. length 5 and rotation 2 turn "abcde" into "cdeab":
            // the first two characters move to index 3 and the other three move to the front.
            // rotation must not exceed length.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reverses into a new array, e.g. "cdeab" becomes "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                holder.index = 0
                while (true) {
                    var i = holder.index
                    if (i >= length) {
                        break
                    }
                    reversed[i] = chars[length - i - 1]
                    i++
                    holder.index = i
                    counterB = (counterA + 97) % 128
                }
                chars = reversed
            }
            // Subtracts shift from every character code, e.g. 'd' with shift 3 becomes 'a'.
            if (shift > 0) {
                holder.index = 0
                while (true) {
                    var i = holder.index
                    if (i >= length) {
                        break
                    }
                    counterB = (counterA + 75) % 128
                    chars[i] = (chars[i].code - shift).toChar()
                    i++
                    holder.index = i
                }
            }
            result[0] = String(chars)
        }

        @JvmStatic
        private fun buildString(base: Byte, offset: Byte, length: Short, result: Array<Any?>) {
            // Output has length*3+1 bytes: the first byte is 68 minus base, and each later byte
            // adds keyBytes[index] and advances index. For base 1, offset 0 and length 0, size is
            // 1, so one byte is written and the method returns without reading the table.
            var index = 4 - offset * 4
            var value = 68 - base
            val size = length * 3 + 1
            val table = keyBytes
            val bytes = ByteArray(size)
            var position: Int
            // With no table, index is bumped and value becomes start plus size; position starts at
            // 0 on both paths.
            if (table == null) {
                val start = index
                index++
                value = start + size
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == size) {
                    // ISO-8859-1 maps each byte to exactly one character.
                    result[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val step = table!![index]
                index++
                value += step
                position = next
            }
        }
    }
}
