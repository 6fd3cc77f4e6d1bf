/*
 * Reports whether the active network is connected by fetching the ConnectivityManager system
 * service and reading its active NetworkInfo. The service name is not written as a literal.
 * isConnected has decryptString fill a one-element array with it, decoding two chars at a time
 * with the four companion keys and with helper methods found by reflection and cached in
 * ReflectionCache.methodCache. decodeString produces those method names by walking the
 * encryptedString table. The companion init sets the table and the keys, so it has to run before
 * any decoding.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.ReflectionCache
import java.lang.reflect.Method

class ConnectivityChecker(private val context: Context) {

    /**
     * Synchronous check of network connectivity
     *
     * @return true if the active network is connected
     */
    fun isConnected(): Boolean {
        // The shift drops the low 16 bits of the key repeat timeout, so any timeout below 65536
        // gives a requested length of 12.
        val length = 12 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
        // This is a one-slot out array, and decryptString stores its String result in slot 0.
        val serviceName = arrayOfNulls<Any>(1)
        decryptString("", length, serviceName)
        val cm =
            context.getSystemService((serviceName[0] as String).intern()) as ConnectivityManager
        // activeNetworkInfo is null when there is no active network, and that case falls through
        // to false.
        val networkInfo = cm.activeNetworkInfo
        if (networkInfo != null) {
            val state = rotationState + 65
            rotationCounter = state % 128
            if (state % 2 == 0) {
                networkInfo.isConnected
                throw NullPointerException()
            }
            if (networkInfo.isConnected) {
                return true
            }
        }
        rotationState = (rotationCounter + 87) % 128
        return false
    }

    companion object {
        private var encryptedString: ByteArray? = null
        private var firstHalfKey: Char = '\u0000'
        private var firstHalfShiftKey: Char = '\u0000'
        private var secondHalfKey: Char = '\u0000'
        private var secondHalfShiftKey: Char = '\u0000'
        /**
         * iterationCount and escape are stepped modulo 128 inside decryptString, while
         * rotationState and rotationCounter are stepped in isConnected and init.
         */
        private var iterationCount = 0
        private var escape = 0
        private var rotationState = 0
        private var rotationCounter = 0

        /**
         * This runs once, when the companion is first used, and it sets the table and then the
         * keys before anything can call decryptString.
         */
        init {
            initEncodedData()
            iterationCount = 0
            escape = 1
            rotationState = 0
            rotationCounter = 1
            initKeys()
            val state = rotationCounter + 63
            rotationState = state % 128
            if (state % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * These are the four key chars mixed into every round of decryptString, and calling this
         * again restores the same values.
         */
        @JvmStatic
        fun initKeys() {
            secondHalfKey = '\u4b85'
            secondHalfShiftKey = '\u7a08'
            firstHalfKey = '\uf1a0'
            firstHalfShiftKey = '\u0498'
        }

        @JvmStatic
        fun initEncodedData() {
            encryptedString = byteArrayOf()
        }

        private fun decryptString(input: String?, length: Int, args: Array<Any?>) {
            // For example, iterationCount 0 gives bytesCopied 119 and escape 119, and with
            // non-null input bytesCopied becomes 196 and iterationCount 68.
            var bytesCopied = (iterationCount + 119) % 128
            escape = bytesCopied
            val charArray: CharArray? = if (input != null) {
                bytesCopied += 77
                iterationCount = bytesCopied % 128
                input.toCharArray()
            } else {
                null
            }
            val params = CipherState()
            // The output is as long as the input, and the non-null assertion requires the input to
            // be non-null.
            val decryptedString = CharArray(charArray!!.size)
            params.position = 0
            val tempChars = CharArray(2)
            val intType = Int::class.javaPrimitiveType

            try {
                // Chars are taken in pairs at position and position + 1, so the input length must
                // be even.
                while (params.position < charArray.size) {
                    tempChars[0] = charArray[params.position]
                    tempChars[1] = charArray[params.position + 1]
                    // nibbleCounter starts at 58224 and falls by 40503 each round, giving 17721
                    // after the first round and -22782 after the second, and it stays an Int
                    // throughout.
                    var nibbleCounter = 58224
                    var iteration = 0

                    // 16 rounds per pair of chars; each half step is computed by a method resolved at runtime
                    while (iteration < 16) {
                        val b = tempChars[1]
                        val a = tempChars[0]
                        // tempA combines the left char plus the round value with the left char
                        // shifted by 4 plus firstHalfKey xored with a fixed constant and cut to 16
                        // bits by the char conversion.
                        val tempA = (a.code + nibbleCounter) xor ((a.code shl 4) +
                                (firstHalfKey.code.toLong() xor 0x2c3d7ae1ad7749dL).toInt().toChar().code)
                        val tempB = a.code ushr 5
                        val cache = ReflectionCache.methodCache
                        // Method lookups are memoised by an integer key, so the class load and the
                        // decodeString call happen only on a cache miss.
                        var firstMethod = cache[1571858007]
                        if (firstMethod == null) {
                            val cls = ReflectionCache.loadClass(
                                Color.blue(0).toChar(),
                                37 - TextUtils.getCapsMode("", 0, 0),
                                3422 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                            ) as Class<*>
                            val zero: Byte = 0
                            val one = (zero + 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeString(zero, one.toShort(), (one - 1).toByte(), name)
                            firstMethod = cls.getMethod(name[0] as String, intType, intType, intType, intType)
                            cache[1571858007] = firstMethod
                        }
                        val bchar = (firstMethod as Method).invoke(
                            null, b.code, tempA, tempB, firstHalfShiftKey.code
                        ) as Char

                        // The right char is replaced first and its new value feeds tempC and
                        // tempD, so the two half steps must keep this order.
                        tempChars[1] = bchar
                        val first = tempChars[0]
                        val tempC = (bchar.code + nibbleCounter) xor ((bchar.code shl 4) +
                                (secondHalfKey.code.toLong() xor 0x2c3d7ae1ad7749dL).toInt().toChar().code)
                        val tempD = bchar.code ushr 5
                        // Both halves use cache key 1571858007, so once either half stores its
                        // Method the other reuses it.
                        var secondMethod = cache[1571858007]
                        if (secondMethod == null) {
                            val cls = ReflectionCache.loadClass(
                                (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                                View.combineMeasuredStates(0, 0) + 37,
                                3422 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                            ) as Class<*>
                            val zero: Byte = 0
                            val one = (zero + 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeString(zero, one.toShort(), (one - 1).toByte(), name)
                            secondMethod = cls.getMethod(name[0] as String, intType, intType, intType, intType)
                            cache[1571858007] = secondMethod
                        }
                        tempChars[0] = (secondMethod as Method).invoke(
                            null, first.code, tempC, tempD, secondHalfShiftKey.code
                        ) as Char

                        nibbleCounter -= 40503
                        ++iteration
                    }
                    // After all 16 rounds, the pair is written back at the same positions it was
                    // read from.
                    decryptedString[params.position] = tempChars[0]
                    decryptedString[params.position + 1] = tempChars[1]

                    // Nothing in this method changes params.position, so the loop relies on the
                    // reflective call below, which receives the CipherState twice, to move it
                    // forward.
                    val cache = ReflectionCache.methodCache
                    var advanceMethod = cache[-1973798904]
                    if (advanceMethod == null) {
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val cls = ReflectionCache.loadClass(
                            (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar(),
                            Process.getGidForName("") + 47,
                            TextUtils.indexOf("", "", 0, 0) + 2072
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        decodeString(zero, zero.toShort(), zero, name)
                        advanceMethod = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-1973798904] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, params, params)
                }
            } catch (e: Throwable) {
                // Method.invoke wraps a thrown exception in InvocationTargetException, so the
                // cause is rethrown to surface the original error.
                throw e.cause ?: e
            }
            // Only the first length chars become the result, so length must not exceed the decoded
            // size.
            args[0] = String(decryptedString, 0, length)
        }

        /**
         * Decodes a name from [encryptedString] and sets the result at args[0]
         * @param escapeOffset selects the start position inside [encryptedString]
         * @param xorKeyOffset selects the value of the first char
         * @param length selects the length of the decoded name
         * @param args object array to set the output [String]
         */
        private fun decodeString(escapeOffset: Byte, xorKeyOffset: Short, length: Byte,
                                 args: Array<Any?>
        ) {
            val table = encryptedString
            // Reading of the table starts at escapeOffset * 4 + 4, and the name has length * 3 + 1
            // bytes.
            var localExEscapeOffset = escapeOffset * 4 + 4
            val lastIndex = length * 3
            // The first byte value is 70 minus four times xorKeyOffset, and each later byte is the
            // previous value minus the next table byte.
            var currentIndex = 70 - xorKeyOffset * 4
            val decoded = ByteArray(lastIndex + 1)
            var i = -1
            if (table == null) {
                val start = localExEscapeOffset
                localExEscapeOffset++
                currentIndex = start + -lastIndex
            }
            // The byte is stored before the end test, so with length 0 the loop returns on its
            // first pass without reading the table.
            while (true) {
                i++
                decoded[i] = currentIndex.toByte()
                if (i == lastIndex) {
                    // Each byte is read as unsigned, which gives one char in the range 0 to 255.
                    args[0] = String(CharArray(decoded.size) { (decoded[it].toInt() and 0xFF).toChar() })
                    return
                }
                val next = table!![localExEscapeOffset]
                localExEscapeOffset++
                currentIndex += -next
            }
        }
    }
}
