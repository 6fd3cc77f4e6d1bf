/*
 * Checks the device against the configured environment requirements by running up to four checks
 * in a fixed order: emulator, hook, virtual environment, then root. Each of the first three
 * resolves a static method through ReflectionHelper and stores it in the shared
 * ReflectionHelper.methodCache under a fixed integer key, so later calls skip the lookup. It then
 * calls that method with the context and accepts only a result of 1. A failing check throws
 * DeviceEnvironmentException with a message built by decryptString, and the root check waits for
 * the first value from DeviceUtils.observeRootStatus.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ReflectionHelper
import com.telrofen.welcome_sdk.TableDecoder
import com.telrofen.welcome_sdk.commons.exceptions.DeviceEnvironmentException
import timber.log.Timber as Logger
import java.lang.reflect.Method
import kotlinx.coroutines.flow.first

/**
 * Holds the configuration whose flags decide which checks run, and the context passed to every
 * check.
 */
class DeviceEnvironmentChecker(
    private val config: IncodeWelcome.InternalConfig,
    private val context: Context
) {

    companion object {
        /**
         * Companion fields belong to the class, not an instance, so every checker reads and
         * updates the same tables, key and counters.
         */
        private var byteTableA: ByteArray? = null
        private var tableOffset = 0
        private var byteTableB: ByteArray? = null
        private var byteTableBSeed = 0
        private var key: Long = 0L
        private var cursorA = 0
        private var cursorB = 1
        private var stateC = 0
        private var stateD = 1

        /**
         * Runs once when the class loads, so the tables and key are set before any decoding;
         * stateC is derived from the starting stateD, giving (1 + 3) % 128 = 4.
         */
        init {
            initByteTableB()
            initByteTableA()
            initKey()
            stateC = (stateD + 3) % 128
        }

        @JvmStatic
        fun initKey() {
            key = 7480400557280583881L
        }

        @JvmStatic
        fun initByteTableA() {
            byteTableA = byteArrayOf()
            tableOffset = 4
        }

        @JvmStatic
        fun initByteTableB() {
            byteTableB = byteArrayOf()
            byteTableBSeed = 34
        }

        /**
         * Produces a message string. TableDecoder.decode expands the input using the key mixed
         * with a constant and the seed, and the first four characters act as a header. Each later
         * character is replaced by the result of a reflected method, and the header is dropped
         * from the returned string.
         */
        @JvmStatic
        private fun decryptString(encrypted: String?, seed: Int): String {
            // The counter is taken from cursorB; with the starting cursorB of 1 it is 96, which is
            // even, so no exception is thrown and cursorA becomes 96.
            val counter = cursorB + 95
            cursorA = counter % 128
            if (counter % 2 != 0) {
                throw NullPointerException()
            }
            val chars = encrypted?.toCharArray()
            val decoder = TableDecoder()
            val decoded = TableDecoder.decode(key xor -0x2550a7a96f0839bcL, chars, seed)
            // Decoding starts at index 4 so the four header characters stay in place to be mixed
            // into the rest.
            decoder.index = 4
            while (true) {
                val index = decoder.index
                if (index >= decoded.size) {
                    break
                }
                cursorB = (cursorA + 105) % 128
                // offset is the character's position within the message, 0 for the first character
                // after the header; it is stored on the decoder and passed to the reflected
                // method.
                val offset = index - 4
                decoder.offset = offset
                // Each character is combined with one header character in rotation: index 4 pairs
                // with 0, index 5 with 1, and index 8 with 0 again.
                val mixed = (decoded[index].code xor decoded[index % 4].code).toLong()
                val position = offset.toLong()
                val currentKey = key
                val methodCache = ReflectionHelper.methodCache
                val decodedChar = try {
                    // The method is looked up only on a cache miss and then stored under the same
                    // key, so later calls reuse the cached Method instead of repeating the class
                    // load and name lookup.
                    var method = methodCache[972293972]
                    if (method == null) {
                        val helperClass = ReflectionHelper.loadClass(
                            ((ViewConfiguration.getEdgeSlop() shr 16) + 47054).toChar(),
                            TextUtils.getOffsetAfter("", 0) + 78,
                            TextUtils.getTrimmedLength("") + 723
                        ) as Class<*>
                        val first: Byte = 1
                        val second = (first - 1).toByte()
                        val methodName = decodeTableString(first.toInt(), second, (second - 1).toByte().toShort())
                        val longType = Long::class.javaPrimitiveType
                        method = helperClass.getMethod(methodName, longType, longType, longType)
                        methodCache.put(972293972, method)
                    }
                    (method as Method).invoke(null, mixed, position, currentKey) as Char
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the invoked method, so the cause is
                    // rethrown to surface the original error; the exception itself is rethrown
                    // when it has no cause.
                    throw e.cause ?: e
                }
                // Overwrites the character in place, so after the header the array holds the
                // finished message.
                decoded[index] = decodedChar
                try {
                    var method = methodCache[-452156091]
                    if (method == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val helperClass = ReflectionHelper.loadClass(
                            (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                            View.getDefaultSize(0, 0) + 35,
                            2275 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                        ) as Class<*>
                        val first: Byte = 0
                        val second = first
                        val methodName = decodeTableString(first.toInt(), second, (second - 1).toByte().toShort())
                        method = helperClass.getMethod(methodName, Any::class.java, Any::class.java)
                        methodCache.put(-452156091, method)
                    }
                    // Advances the decoder to the next character
                    (method as Method).invoke(null, decoder, decoder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Skips the four header characters; a decoded array of length 10 yields a 6-character
            // string.
            return String(decoded, 4, decoded.size - 4)
        }

        /**
         * Builds a byte string from byteTableA as a running value. It starts at second + 66 and
         * table position 28 - 2 * first, and each following byte is the previous value minus the
         * next table byte plus 1.
         */
        @JvmStatic
        private fun decodeTableBytes(first: Int, second: Int, third: Int): String {
            val table = byteTableA
            var value = second + 66
            var tableIndex = 28 - first * 2
            // The output length is 15 - third, so third = 10 gives five bytes written at positions
            // 0 through 4, and the loop returns once position reaches lastIndex.
            val result = ByteArray(15 - third)
            val lastIndex = 14 - third
            var position = -1
            if (table == null) {
                value = lastIndex + -value + 1
                tableIndex++
                position = -1
            }
            while (true) {
                position++
                result[position] = value.toByte()
                if (position == lastIndex) {
                    // ISO-8859-1 maps each byte to one character, so the string keeps one
                    // character per computed byte.
                    return String(result, Charsets.ISO_8859_1)
                }
                value = value + -table!![tableIndex] + 1
                tableIndex++
            }
        }

        /**
         * Builds a byte string from byteTableB as a running sum. It starts at 114 - 2 * first and
         * adds one table byte per extra character, reading from position third + 5 onward.
         */
        @JvmStatic
        private fun decodeTableString(first: Int, second: Byte, third: Short): String {
            var value = 114 - first * 2
            var tableIndex = third + 4
            // The result has second * 3 + 1 bytes, so second = 0 gives one byte that is returned
            // before the table is read.
            val lastIndex = second * 3
            val table = byteTableB
            val result = ByteArray(lastIndex + 1)
            var position = -1
            if (table == null) {
                value += tableIndex
                position = -1
            }
            while (true) {
                position++
                result[position] = value.toByte()
                tableIndex++
                if (position == lastIndex) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value += table!![tableIndex]
            }
        }
    }

    /**
     * Runs the enabled checks in order and returns normally only if every enabled check passes or
     * is skipped. It suspends only at the root check, where it waits for the first emitted root
     * status.
     */
    suspend fun checkIfDeviceEnvironmentIsSafe() {
        val intType = Int::class.javaPrimitiveType
        if (!config.isEmulatorDetectionDisabled) {
            stateD = (stateC + 77) % 128
            run emulatorCheck@{
                val result = try {
                    val methodCache = ReflectionHelper.methodCache
                    // The cache key is fixed per check, so the method resolved here is reused by
                    // every later call and by every checker instance sharing
                    // ReflectionHelper.methodCache.
                    var method = methodCache[1301185776]
                    if (method == null) {
                        val classKey = (Color.alpha(0) + 47054).toChar()
                        val classIndex = 78 - Color.blue(0)
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val utilsClass = ReflectionHelper.loadClass(
                            classKey,
                            classIndex,
                            722 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                        ) as Class<*>
                        val first = (-byteTableA!![20]).toByte()
                        val offset = tableOffset
                        val methodName = decodeTableBytes(first.toInt(), (offset - 4).toByte().toInt(), offset.toByte().toInt())
                        // The method must be static with parameters Context, int and int, because
                        // it is invoked with a null receiver and the arguments context, 1 and 4.
                        method = utilsClass.getMethod(methodName, Context::class.java, intType, intType)
                        methodCache.put(1301185776, method)
                    }
                    (method as Method).invoke(null, context, 1, 4) as Int
                } catch (e: Throwable) {
                    // The invocation wrapper is unwrapped first, and only a VerifyError is caught.
                    // Any other error, including a method that cannot be found by name, propagates
                    // to the caller.
                    try {
                        throw e.cause ?: e
                    } catch (verifyError: VerifyError) {
                        // The check is skipped when its method cannot be verified on this device
                        Logger.Forest.e(verifyError)
                        return@emulatorCheck
                    }
                }
                // Any result other than 1 fails the emulator check, and the thrown message comes
                // from decryptString with its own seed.
                if (result != 1) {
                    throw DeviceEnvironmentException(decryptString("", -TextUtils.lastIndexOf("", '0')).intern())
                }
            }
        }
        // Hook detection follows the same lookup, cache, call and unwrap pattern, but its method
        // takes only Context and int and is called with context and 1.
        if (!config.isHookDetectionDisabled) {
            run hookCheck@{
                val result = try {
                    val methodCache = ReflectionHelper.methodCache
                    var method = methodCache[-449560265]
                    if (method == null) {
                        val utilsClass = ReflectionHelper.loadClass(
                            (60168 - Color.argb(0, 0, 0, 0)).toChar(),
                            Color.rgb(0, 0, 0) + 16777267,
                            801 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                        ) as Class<*>
                        val offset = tableOffset
                        val methodName = decodeTableBytes(
                            (offset + 3).toByte().toInt(),
                            (offset or 0x21).toByte().toInt(),
                            (offset - 4).toByte().toInt()
                        )
                        method = utilsClass.getMethod(methodName, Context::class.java, intType)
                        methodCache.put(-449560265, method)
                    }
                    (method as Method).invoke(null, context, 1) as Int
                } catch (e: Throwable) {
                    try {
                        throw e.cause ?: e
                    } catch (verifyError: VerifyError) {
                        Logger.Forest.e(verifyError)
                        return@hookCheck
                    }
                }
                // A result of 1 passes; stateD is updated only after a pass.
                if (result != 1) {
                    throw DeviceEnvironmentException(decryptString("", 1 - Color.blue(0)).intern())
                }
                stateD = (stateC + 53) % 128
            }
        }
        // Virtual environment detection repeats the two-argument pattern under its own cache key,
        // with the name arguments read from byteTableA at positions 24 and 13.
        if (!config.isVirtualEnvironmentDetectionDisabled) {
            run virtualEnvironmentCheck@{
                val result = try {
                    val methodCache = ReflectionHelper.methodCache
                    var method = methodCache[1742930525]
                    if (method == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val utilsClass = ReflectionHelper.loadClass(
                            (44415 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                            47 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                            (ViewConfiguration.getFadingEdgeLength() shr 16) + 1789
                        ) as Class<*>
                        val first = (tableOffset - 4).toByte()
                        val table = byteTableA!!
                        val second = (-table[24]).toByte()
                        val third = table[13]
                        val methodName = decodeTableBytes(first.toInt(), second.toInt(), third.toInt())
                        method = utilsClass.getMethod(methodName, Context::class.java, intType)
                        methodCache.put(1742930525, method)
                    }
                    (method as Method).invoke(null, context, 1) as Int
                } catch (e: Throwable) {
                    try {
                        throw e.cause ?: e
                    } catch (verifyError: VerifyError) {
                        Logger.Forest.e(verifyError)
                        return@virtualEnvironmentCheck
                    }
                }
                // stateD is updated before the exception, so a failed check still changes the
                // shared counter.
                if (result != 1) {
                    stateD = (stateC + 47) % 128
                    throw DeviceEnvironmentException(decryptString("", 1 - View.getDefaultSize(0, 0)).intern())
                }
            }
        }
        // Root detection ends the sequence, so disabling it returns right after the other checks.
        if (config.isRootDetectionDisabled) {
            return
        }
        stateD = (stateC + 17) % 128
        val rootStatusFlow = DeviceUtils.observeRootStatus(context)
        // first() suspends until the flow emits once and then stops collecting, so only the first
        // reported root status is used.
        val rooted = rootStatusFlow.first()
        // The status is compared with true after a nullable cast, so a false or null status passes
        // and only true throws.
        if ((rooted as Boolean?) == true) {
            throw DeviceEnvironmentException(decryptString("", 1 - View.combineMeasuredStates(0, 0)).intern())
        }
    }
}
