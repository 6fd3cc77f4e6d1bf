/*
 * Logs a Throwable through Timber with a message string that is built at runtime. invoke is the
 * entry point: it calls logError, which derives fixed arguments from framework calls, has
 * decodeString rebuild the message from the key fields and the byte or short tables, and passes
 * the result to Logger.Forest.e. decodeString reaches helper methods by reflection. It looks each
 * one up once, using a class from ReflectionRegistry.loadClass and a name built by getDefYes, and
 * then keeps it in ReflectionRegistry.methodCache. All state lives in the object's fields, which
 * init fills through loadChunkBytes and resetKeys, so the tables and keys are set before
 * decodeString first reads them.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.DecoderState
import com.telrofen.welcome_sdk.ReflectionRegistry
import timber.log.Timber as Logger
import java.lang.reflect.Method

/**
 * Implements Function1 so the object can be passed wherever a (Throwable) -> Unit callback is
 * expected; calling it logs the throwable.
 */
internal object EventUtilsSendExternalEventsBatched4 : Function1<Throwable, Unit> {
    /**
     * chunkBytes is the step table that getDefYes reads; chunkLength supplies the seed for one
     * reflected method name.
     */
    private var chunkBytes: ByteArray? = null
    private var chunkLength: Int = 0
    /**
     * Byte and short tables that decodeString walks; when chunkDataA is null, the short table is
     * used instead.
     */
    private var chunkDataA: ByteArray? = null
    private var chunkDataShort: ShortArray? = null
    /**
     * Keys passed to the reflected helpers, or combined by xor with a fixed long constant to
     * recover offsets and lengths.
     */
    private var offsetKey: Int = 0
    private var lengthKey: Int = 0
    private var charKey: Int = 0
    /**
     * Counters stepped modulo 128 inside decodeString; the parity of their sums picks a branch.
     */
    private var loopSeed: Int = 0
    private var loopState: Int = 0
    /**
     * init leaves guardState at 11. invoke sets guardSeed to guardState plus 47, and each later
     * step adds an odd number to that even seed, so guardState stays odd and guardSeed stays even.
     * As a result, the even-sum checks in invoke and logError are never met.
     */
    private var guardSeed: Int = 0
    private var guardState: Int = 0

    /**
     * Order matters: loadChunkBytes overwrites the chunkLength of 0 written just before it with
     * 49, and the tables and keys must be in place before decodeString reads them.
     */
    init {
        chunkLength = 0
        loadChunkBytes()
        loopSeed = 0
        loopState = 1
        guardSeed = 0
        guardState = 1
        resetKeys()
        guardState = (guardSeed + 11) % 128
    }

    /**
     * Restores the three keys and the byte table to their start values; it is called once from
     * init and is public, so the keys can be set again later.
     */
    @JvmStatic
    fun resetKeys() {
        offsetKey = -1730484077
        lengthKey = 1945699339
        charKey = 1237307984
        chunkDataA = byteArrayOf()
    }

    // Decodes an obfuscated string from the key tables and stores it in out[0].
    private fun decodeString(lengthSeed: Int, offset: Int, delta: Short, charSeed: Int, mask: Byte, out: Array<Any?>) {
        // The result is built in state and sb: first a length is obtained, then a start index is
        // set, then one character per step is appended.
        val state = DecoderState()
        val sb = StringBuilder()
        val key = lengthKey
        val intType = Int::class.javaPrimitiveType
        // The length comes from a reflected two-int method applied to lengthSeed and lengthKey.
        // The Method is looked up once and kept in methodCache under its key, so later calls skip
        // loadClass and getMethod.
        var intValue: Int = try {
            val args = arrayOfNulls<Any>(2)
            args[1] = key
            args[0] = lengthSeed
            val cache = ReflectionRegistry.methodCache
            // All three lookups of the two-int helper share this cache key, so whichever runs
            // first stores the Method and the others reuse it.
            var methodObj = cache[518462785]
            if (methodObj == null) {
                val c2 = (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                val i4 = 45 - View.combineMeasuredStates(0, 0)
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val cls = ReflectionRegistry.loadClass(c2, i4,
                    1871 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)) as Class<*>
                val b1 = 0.toByte()
                val b2 = b1
                val nameOut = arrayOfNulls<Any>(1)
                getDefYes(b1.toInt(), b2.toInt(), b2, nameOut)
                methodObj = cls.getMethod(nameOut[0] as String, intType, intType)
                cache[518462785] = methodObj
            }
            (methodObj as Method).invoke(null, *args) as Int
        } catch (th: Throwable) {
            // Method.invoke wraps failures in InvocationTargetException; rethrowing the cause lets
            // callers see the helper's own exception.
            throw th.cause ?: th
        }
        // A length of -1 means it must be rebuilt from the tables instead; z remembers this
        // because it later moves the start index by one.
        val z = intValue == -1
        if (z) {
            var bytes = chunkDataA
            if (bytes != null) {
                val length = bytes.size
                val decoded = ByteArray(length)
                var index = 0
                while (index < length) {
                    val value = bytes[index]
                    val byteValue: Byte = try {
                        val args = arrayOf<Any?>(value.toInt())
                        val cache = ReflectionRegistry.methodCache
                        var methodObj = cache[-532552691]
                        if (methodObj == null) {
                            // Each table byte is passed through a reflected one-int method that
                            // returns a byte.
                            val cls = ReflectionRegistry.loadClass((KeyEvent.getDeadChar(0, 0) + 6323).toChar(),
                                77 - TextUtils.indexOf("", "", 0, 0),
                                1531 - (ViewConfiguration.getFadingEdgeLength() shr 16)) as Class<*>
                            val b2 = (chunkLength and 7).toByte()
                            val b3 = (b2 - 1).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            getDefYes(b2.toInt(), b3.toInt(), b3, nameOut)
                            methodObj = cls.getMethod(nameOut[0] as String, intType)
                            cache[-532552691] = methodObj
                        }
                        (methodObj as Method).invoke(null, *args) as Byte
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                    decoded[index] = byteValue
                    index++
                    loopSeed = (loopState + 107) % 128
                }
                bytes = decoded
            }
            // With a byte table, the length is one table entry plus the length key, each recovered
            // by a transform chosen by the parity of loopSeed + 113. The sum is cut to a signed
            // byte, so it lies in -128..127.
            if (bytes != null) {
                val i5 = loopSeed + 113
                loopState = i5 % 128
                val b1: Byte
                val l: Long
                if (i5 % 2 == 0) {
                    val table = chunkDataA
                    val tableKey = offsetKey
                    // The entry index comes from the same cached two-int helper as the length,
                    // applied here to offset and offsetKey.
                    val index: Int = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = tableKey
                        args[0] = offset
                        val cache = ReflectionRegistry.methodCache
                        var methodObj = cache[518462785]
                        if (methodObj == null) {
                            val c2 = TextUtils.getTrimmedLength("").toChar()
                            val i6 = View.combineMeasuredStates(0, 0) + 45
                            val minVolume = AudioTrack.getMinVolume()
                            val cls = ReflectionRegistry.loadClass(c2, i6,
                                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 1870) as Class<*>
                            val b2 = 0.toByte()
                            val b3 = b2
                            val nameOut = arrayOfNulls<Any>(1)
                            getDefYes(b2.toInt(), b3.toInt(), b3, nameOut)
                            methodObj = cls.getMethod(nameOut[0] as String, intType, intType)
                            cache[518462785] = methodObj
                        }
                        (methodObj as Method).invoke(null, *args) as Int
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                    b1 = (table!![index] / -3584761251563502467L).toInt().toByte()
                    l = lengthKey / -3584761251563502467L
                } else {
                    val table = chunkDataA
                    val tableKey = offsetKey
                    val index: Int = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = tableKey
                        args[0] = offset
                        val cache = ReflectionRegistry.methodCache
                        var methodObj = cache[518462785]
                        if (methodObj == null) {
                            val cls = ReflectionRegistry.loadClass((-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                                Process.getGidForName("") + 46,
                                1870 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)) as Class<*>
                            val b2 = 0.toByte()
                            val b3 = b2
                            val nameOut = arrayOfNulls<Any>(1)
                            getDefYes(b2.toInt(), b3.toInt(), b3, nameOut)
                            methodObj = cls.getMethod(nameOut[0] as String, intType, intType)
                            cache[518462785] = methodObj
                        }
                        (methodObj as Method).invoke(null, *args) as Int
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                    b1 = (table!![index].toLong() xor -0x31bfa15d8c06fb83L).toInt().toByte()
                    l = lengthKey.toLong() xor -0x31bfa15d8c06fb83L
                }
                intValue = (b1 + l.toInt()).toByte().toInt()
            } else {
                // Without a byte table, the length is read from the short table at offset plus the
                // unmasked offsetKey, added to the unmasked lengthKey, and cut to a 16-bit signed
                // value.
                intValue = ((chunkDataShort!![offset + (offsetKey.toLong() xor -0x31bfa15d8c06fb83L).toInt()].toLong()
                        xor -0x31bfa15d8c06fb83L).toInt().toShort() + (lengthKey.toLong() xor -0x31bfa15d8c06fb83L).toInt()).toShort().toInt()
            }
        }
        // A length of zero or less leaves sb empty, so out[0] receives an empty string.
        if (intValue > 0) {
            // The start index is offset + length - 2 plus the unmasked offsetKey, plus one more
            // when the length came from the tables. For example, offset 10, length 4 and an
            // unmasked key of 5 give 17, or 18 when z is true.
            val i5 = offset + intValue - 2 + (offsetKey.toLong() xor -0x31bfa15d8c06fb83L).toInt()
            val i6: Int
            if (z) {
                loopState = (loopSeed + 63) % 128
                i6 = 1
            } else {
                i6 = 0
            }
            state.index = i5 + i6
            val stateKey = charKey
            // A reflected four-argument helper takes state, charSeed, charKey and sb and returns
            // the builder; whatever it leaves in state.current is appended as the first character.
            val result: Any? = try {
                val args = arrayOfNulls<Any>(4)
                args[3] = sb
                args[2] = stateKey
                args[1] = charSeed
                args[0] = state
                val cache = ReflectionRegistry.methodCache
                var methodObj = cache[-566690819]
                if (methodObj == null) {
                    val cls = ReflectionRegistry.loadClass(((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 44414).toChar(),
                        47 - TextUtils.getOffsetBefore("", 0),
                        1789 - View.MeasureSpec.getSize(0)) as Class<*>
                    val b1 = chunkBytes!!.size.toByte()
                    val b2 = (b1 - 4).toByte()
                    val nameOut = arrayOfNulls<Any>(1)
                    getDefYes(b1.toInt(), b2.toInt(), b2, nameOut)
                    methodObj = cls.getMethod(nameOut[0] as String, Any::class.java, intType, intType, Any::class.java)
                    cache[-566690819] = methodObj
                }
                (methodObj as Method).invoke(null, *args)
            } catch (th: Throwable) {
                throw th.cause ?: th
            }
            (result as StringBuilder).append(state.current)
            state.previous = state.current
            var bytes = chunkDataA
            if (bytes != null) {
                val length = bytes.size
                val decoded = ByteArray(length)
                var i7 = 0
                while (i7 < length) {
                    decoded[i7] = (bytes[i7].toLong() xor -0x31bfa15d8c06fb83L).toInt().toByte()
                    i7++
                    loopState = (loopSeed + 39) % 128
                }
                bytes = decoded
            }
            // z2 picks the table for the remaining characters: the byte table when chunkDataA is
            // non-null, otherwise the short table.
            val z2 = bytes != null
            state.count = 1
            // Each remaining character is the previous one plus (entry + delta) xor mask, with the
            // sum cut to the table's width, reading the table backward from state.index. For
            // example, previous 100, unmasked entry 7, delta 2 and mask 1 give (7+2) xor 1 = 8, so
            // the next character is 108. Counting starts at 1 because the helper supplied the
            // first character.
            while (state.count < intValue) {
                val i8 = loopSeed + 43
                loopState = i8 % 128
                if (i8 % 2 == 0) {
                    throw NullPointerException()
                }
                if (z2) {
                    val b1 = (chunkDataA!![state.index--].toLong() xor -0x31bfa15d8c06fb83L).toInt().toByte()
                    state.current = state.previous + ((b1 + delta).toByte().toInt() xor mask.toInt())
                } else {
                    val s1 = (chunkDataShort!![state.index--].toLong() xor -0x31bfa15d8c06fb83L).toInt().toShort()
                    state.current = state.previous + ((s1 + delta).toShort().toInt() xor mask.toInt())
                }
                sb.append(state.current)
                state.previous = state.current
                state.count++
            }
        }
        out[0] = sb.toString()
    }

    private fun logError(th: Throwable) {
        guardState = (guardSeed + 5) % 128
        val logger = Logger.Forest
        // All arguments except delta come from framework calls on fixed empty or zero inputs, so
        // they are the same on every call; delta is the calling thread's id shifted right by 22.
        val lengthSeed = TextUtils.lastIndexOf("", '0', 0, 0) - 118
        val offset = 349967122 - View.resolveSizeAndState(0, 0, 0)
        val delta = (Process.myTid() shr 22).toShort()
        val charSeed = -977720807 + ExpandableListView.getPackedPositionChild(0L)
        val mask = (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toByte()
        val objArr = arrayOfNulls<Any>(1)
        decodeString(lengthSeed, offset, delta, charSeed, mask, objArr)
        // The built message is interned before Timber logs it with the throwable attached.
        logger.e(th, (objArr[0] as String).intern())
        val i3 = guardSeed + 41
        guardState = i3 % 128
        if (i3 % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Steps the guard counters around a single logError call that logs th.
     */
    override fun invoke(th: Throwable) {
        guardSeed = (guardState + 47) % 128
        logError(th)
        val i = guardSeed + 125
        guardState = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
    }

    // Builds a reflected method name from chunkBytes and stores it in out[0].
    @JvmStatic
    private fun getDefYes(seed: Int, lengthSeed: Int, indexSeed: Byte, out: Array<Any?>) {
        // The name has 1 - 3*lengthSeed characters. The first is seed*2 + 98, and each next one
        // adds chunkBytes[tableIndex] to the previous, with tableIndex starting at indexSeed*3 +
        // 4. For example, lengthSeed -2 gives seven characters from six table steps.
        val scaled = lengthSeed * 3
        var value = seed * 2 + 98
        val table = chunkBytes
        var tableIndex = indexSeed * 3 + 4
        val bArr = ByteArray(1 - scaled)
        val last = 0 - scaled
        var position: Int
        // With no table, the start value is shifted by last and one table entry is skipped.
        if (table == null) {
            position = 0
            value += last
            tableIndex++
        } else {
            position = 0
        }
        while (true) {
            bArr[position] = value.toByte()
            if (position == last) {
                // ISO-8859-1 maps each byte to one char, so the low 8 bits of each value become
                // one character.
                out[0] = String(bArr, Charsets.ISO_8859_1)
                return
            }
            position++
            value += table!![tableIndex]
            tableIndex++
        }
    }

    /**
     * Sets the table that getDefYes reads and the chunkLength whose low three bits seed one
     * method-name lookup in decodeString.
     */
    @JvmStatic
    fun loadChunkBytes() {
        chunkBytes = byteArrayOf()
        chunkLength = 49
    }
}
