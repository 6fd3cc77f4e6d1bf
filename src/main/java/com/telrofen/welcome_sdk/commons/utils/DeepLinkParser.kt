/*
 * Turns a deep-link URL into a DeepLinkData: the session id is the last path segment, and two
 * query parameters are read under names that decodeString builds at runtime. decodeString takes
 * characters from the encodedChars table and passes each one through static methods found by
 * reflection. It caches those methods in ReflectionCache.methodCache under fixed integer keys,
 * then may rotate, reverse and shift the result. decodeBytes builds the method names for two of
 * those lookups from encodedBytes. The object's init fills both tables before values can run, and
 * the paired counter fields change modulo 128 as calls proceed.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.Counter
import com.telrofen.welcome_sdk.ReflectionCache
import com.telrofen.welcome_sdk.data.DeepLinkData
import timber.log.Timber.Forest as Logger
import timber.log.Timber as Sink
import java.lang.reflect.Method
import strings.StringConcat

object DeepLinkParser {

    /**
     * Source for decodeBytes: bytes are read from an index that advances each step, and each byte
     * is added to a running value.
     */
    private var encodedBytes: ByteArray? = null
    private var keyOffset: Int = 0
    private var encodedChars: CharArray? = null
    /**
     * Each counter pair is stepped by fixed amounts modulo 128, so values stay in 0..127, and the
     * parity of a step selects a branch.
     */
    private var decodeCounter: Int = 0
    private var decodeCounterNext: Int = 0
    private var parseCounter: Int = 0
    private var parseCounterNext: Int = 0

    /**
     * The counters are reset after initBytes and initChars fills the character table, so both
     * tables exist before values runs.
     */
    init {
        initBytes()
        decodeCounter = 0
        decodeCounterNext = 1
        parseCounter = 0
        parseCounterNext = 1
        initChars()
        // parseCounterNext is 1 at this point, so parseCounter becomes 68; nothing else in the
        // object assigns parseCounter.
        parseCounter = (parseCounterNext + 67) % 128
    }

    @JvmStatic
    fun initChars() {
        encodedChars = charArrayOf()
    }

    // Decodes a string from the packed character table using the given offsets.
    private fun decodeString(input: String?, reverse: Boolean, params: IntArray, out: Array<Any?>) {
        // Starting from decodeCounterNext = 1, step is 14 and decodeCounter becomes 14, so the
        // call continues; an odd step throws before any work is done.
        val step = decodeCounterNext + 13
        decodeCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        // When input is non-null, its bytes act as a per-position selector that chooses between
        // two two-argument mappings below.
        val bytes: ByteArray? = input?.toByteArray(charset(""))
        val counter = Counter()
        // Layout of params: [0] start offset into the table, [1] number of chars, [2] amount
        // subtracted from each char, [3] left-rotation amount.
        val start = params[0]
        val length = params[1]
        val shift = params[2]
        val rotation = params[3]
        var chars = encodedChars
        val intClass = Int::class.javaPrimitiveType
        // Every table char is first passed through a one-argument static method; the reflective
        // lookup runs only when the cache has no entry for its key.
        if (chars != null) {
            decodeCounterNext = (decodeCounter + 49) % 128
            val size = chars.size
            val mapped = CharArray(size)
            for (index in 0 until size) {
                val c = chars[index]
                val value: Char
                try {
                    val args = arrayOf<Any?>(c.code)
                    val cache = ReflectionCache.methodCache
                    var method = cache.get(551259601)
                    if (method == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        method = (ReflectionCache.loadClass(
                            ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar(),
                            (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 71,
                            KeyEvent.keyCodeFromString("") + 121
                        ) as Class<*>).getMethod("", intClass)
                        cache.put(551259601, method)
                    }
                    value = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps failures in InvocationTargetException, so the cause is
                    // rethrown to surface the underlying exception.
                    throw e.cause ?: e
                }
                mapped[index] = value
            }
            chars = mapped
        }
        var result = CharArray(length)
        // Copies length chars from the start offset, so start + length must lie within the table.
        System.arraycopy(chars, start, result, 0, length)
        if (bytes != null) {
            val decoded = CharArray(length)
            counter.index = 0
            var previous = '\u0000'
            while (true) {
                val index = counter.index
                if (index >= length) {
                    decodeCounter = (decodeCounterNext + 119) % 128
                    result = decoded
                    break
                }
                val branch = decodeCounter + 7
                decodeCounterNext = branch % 128
                // The parity of branch decides whether a selector byte of 0 or of 1 picks this
                // mapping; any other byte goes to the else branch.
                if (if (branch % 2 == 0) bytes[index] == 0.toByte() else bytes[index] == 1.toByte()) {
                    val current = result[index]
                    val value: Char
                    try {
                        val args = arrayOfNulls<Any>(2)
                        // Each mapping gets the current char and the char decoded just before it,
                        // so every output depends on the one before it.
                        args[1] = previous.code
                        args[0] = current.code
                        val cache = ReflectionCache.methodCache
                        var method = cache.get(-630908367)
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                                TextUtils.getOffsetBefore("", 0) + 75,
                                Color.blue(0) + 267
                            ) as Class<*>).getMethod("", intClass, intClass)
                            cache.put(-630908367, method)
                        }
                        value = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[index] = value
                } else {
                    val current = result[index]
                    val value: Char
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = previous.code
                        args[0] = current.code
                        val cache = ReflectionCache.methodCache
                        var method = cache.get(-1193249630)
                        if (method == null) {
                            val firstArg = (TextUtils.indexOf("", '0') + 1).toChar()
                            val minVolume = AudioTrack.getMinVolume()
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val loadedClass = ReflectionCache.loadClass(
                                firstArg,
                                90 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                                1608 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                            ) as Class<*>
                            val b: Byte = 0
                            val b1: Byte = b
                            val nameOut = arrayOfNulls<Any>(1)
                            // With all three arguments zero, decodeBytes yields the method name
                            // used by getMethod below.
                            decodeBytes(b, b1.toInt(), b1.toShort(), nameOut)
                            method = loadedClass.getMethod(nameOut[0] as String, intClass, intClass)
                            cache.put(-1193249630, method)
                        }
                        value = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[index] = value
                }
                // previous is read before the counter moves. Nothing else in this loop changes
                // counter.index, so the loop ends only when the reflected call given the counter
                // advances it.
                previous = decoded[counter.index]
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = counter
                    args[0] = counter
                    val cache = ReflectionCache.methodCache
                    var method = cache.get(61910177)
                    if (method == null) {
                        val firstArg = (7808 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar()
                        val secondArg = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 84
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val loadedClass = ReflectionCache.loadClass(
                            firstArg,
                            secondArg,
                            1086 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
                        ) as Class<*>
                        val b: Byte = 0
                        val b1: Byte = b
                        val nameOut = arrayOfNulls<Any>(1)
                        // s is 1 here and 0 at the earlier call, so decodeBytes starts from a
                        // different value and returns a different name.
                        decodeBytes(b, b1.toInt(), (b1 + 1).toByte().toShort(), nameOut)
                        method = loadedClass.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        cache.put(61910177, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
        // Rotates left by rotation: for length 5 and rotation 2, "abcde" copies "ab" to positions
        // 3..4 and "cde" to 0..2, giving "cdeab".
        if (rotation > 0) {
            val copy = CharArray(length)
            System.arraycopy(result, 0, copy, 0, length)
            val split = length - rotation
            System.arraycopy(copy, 0, result, split, rotation)
            System.arraycopy(copy, rotation, result, 0, split)
        }
        if (reverse) {
            val reversed = CharArray(length)
            counter.index = 0
            while (true) {
                var index = counter.index
                if (index >= length) {
                    break
                }
                // Fills reversed from the far end, so index 0 gets the last char.
                reversed[index] = result[length - index - 1]
                index++
                counter.index = index
            }
            result = reversed
        }
        if (shift > 0) {
            counter.index = 0
            while (true) {
                var index = counter.index
                if (index >= length) {
                    break
                }
                // Subtracts params[2], the same value tested as shift, from every char.
                result[index] = result[index] - params[2]
                index++
                counter.index = index
            }
        }
        // Callers read the decoded string from out[0] and cast it.
        out[0] = String(result)
    }

    @JvmStatic
    fun values(url: String): DeepLinkData {
        var interviewCustomData = ""
        val logger: Logger = Sink.Forest
        val builder = StringBuilder(27)
        val params = intArrayOf()
        val out = arrayOfNulls<Any>(1)
        decodeString("", true, params, out)
        // Logs at debug level a decoded prefix and the raw URL, joined by StringConcat through the
        // builder.
        logger.d(StringConcat.concat(out[0] as String, builder, url))
        val uri = Uri.parse(url)
        val pathSegments = uri.pathSegments
        var sessionId: String? = pathSegments.lastOrNull()
        if (sessionId == null) {
            // parseCounter is 68, so step is 191, which is odd: sessionId becomes "" and
            // parseCounterNext becomes 63.
            val step = parseCounter + 123
            parseCounterNext = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            sessionId = ""
        }
        val params1 = intArrayOf()
        val out1 = arrayOfNulls<Any>(1)
        decodeString("", false, params1, out1)
        // The decoded parameter name is interned before the lookup; a missing parameter leaves
        // interviewSignature at null and it is then set to "".
        var interviewSignature = uri.getQueryParameter((out1[0] as String).intern())
        if (interviewSignature == null) {
            parseCounterNext = (parseCounter + 3) % 128
            interviewSignature = ""
        }
        val params2 = intArrayOf()
        val out2 = arrayOfNulls<Any>(1)
        decodeString(null, true, params2, out2)
        val customData = uri.getQueryParameter((out2[0] as String).intern())
        if (customData == null) {
            // 68 + 121 is 189, which is odd, so a missing parameter leaves interviewCustomData at
            // its initial "".
            val step = parseCounter + 121
            parseCounterNext = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        } else {
            interviewCustomData = customData
        }
        return DeepLinkData(sessionId, interviewSignature, interviewCustomData)
    }

    /**
     * Builds a byte array of length 1 - 3 * b and fills it from a running value that starts at s +
     * 67. With b = 0 the array holds one byte, that start value, and no table bytes are read.
     */
    private fun decodeBytes(b: Byte, i: Int, s: Short, out: Array<Any?>) {
        // The read position starts at 3 - 4 * i and is incremented before each table read.
        var position = 3 - i * 4
        val scaled = b * 3
        val source = encodedBytes
        var value = s + 67
        val result = ByteArray(1 - scaled)
        val last = 0 - scaled
        var index: Int
        if (source == null) {
            index = 0
            value += last
        } else {
            index = 0
        }
        while (true) {
            position++
            result[index] = value.toByte()
            // last is -3 * b, so the loop writes exactly last + 1 bytes before returning.
            if (index == last) {
                // The String(byte[], hibyte) constructor with hibyte 0 turns each byte into a char
                // using its low 8 bits.
                out[0] = java.lang.String(result, 0).toString()
                return
            }
            index++
            value += source!![position]
        }
    }

    @JvmStatic
    fun initBytes() {
        encodedBytes = byteArrayOf()
        keyOffset = 18
    }
}
