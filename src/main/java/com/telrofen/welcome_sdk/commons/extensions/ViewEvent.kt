/*
 * Declares ClickEvent, a value type that pairs a view with a timestamp. Its equality and hash use
 * both fields, and its text form is built from pieces that decodeChars decrypts. The companion's
 * static initializer sets the byte table before the four key chars, and decodeChars reads those
 * keys in every round, so it depends on that setup having run. decodeChars takes its input two
 * chars at a time through 16 rounds, using two round functions and a cursor-advance method fetched
 * by reflection and cached in ReflectionRegistry. decodeBytes builds the method names those
 * lookups need.
 */
package com.telrofen.welcome_sdk.commons.extensions

import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.DecodeCursor
import com.telrofen.welcome_sdk.ReflectionRegistry

import java.lang.reflect.Method

interface ViewEvent {

    class ClickEvent(private val view: View, private val time: Long) {

        /**
         * Two events are equal only when the views are equal by the view's own equals and the
         * times match exactly.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ClickEvent) {
                return false
            }
            if (view != other.view) {
                return false
            }
            if (time != other.time) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Combines the same two fields that equals compares, so equal events share a hash; for
            // example, view hash 2 and time 5 give 31*2 + 5 = 67.
            return 31 * view.hashCode() + time.hashCode()
        }

        override fun toString(): String {
            // 65 is only the starting capacity; the builder grows if the decoded parts plus the
            // view and time text are longer.
            val builder = StringBuilder(65)
            val prefix = arrayOfNulls<Any>(1)
            // Each part comes back in slot 0 of a one-element array and is cast to String, so the
            // cast throws if the slot is left null.
            decodeChars("", 16 - KeyEvent.normalizeMetaState(0), prefix)
            builder.append((prefix[0] as String).intern()).append(view)
            val separator = arrayOfNulls<Any>(1)
            // Shifting right by 16 turns any value below 65536 into 0, which leaves a length of 12
            // in that case.
            decodeChars("", (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 12, separator)
            builder.append((separator[0] as String).intern()).append(time)
            val suffix = arrayOfNulls<Any>(1)
            // The suffix is appended without intern, unlike the prefix and separator.
            decodeChars("", (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 1, suffix)
            return builder.append(suffix[0] as String).toString()
        }

        companion object {
            /**
             * These four chars are zero until initKeys runs, and decodeChars mixes all four of
             * them into every round.
             */
            private var key0: Char = '\u0000'
            private var key1: Char = '\u0000'
            private var key2: Char = '\u0000'
            private var key3: Char = '\u0000'

            private var mask = 0
            /**
             * This is the table that decodeBytes reads from; it is nullable, and decodeBytes
             * checks it for null.
             */
            private var encodedData: ByteArray? = null

            /**
             * Runs once, on first use of the companion, and fills the byte table before the keys.
             */
            init {
                initEncodedData()
                initKeys()
            }

            @JvmStatic
            fun initKeys() {
                key0 = '\u8dd8'
                key1 = '\u98ee'
                key2 = '\u2ed4'
                key3 = '\u9cbc'
            }

            @JvmStatic
            fun initEncodedData() {
                encodedData = byteArrayOf()
                mask = 243
            }

            // Builds a short name out of the encoded bytes; each char carries one byte with a zero high byte.
            private fun decodeBytes(
                indexSeed: Byte,
                valueSeed: Short,
                lengthSeed: Short,
                outResult: Array<Any?>
            ) {
                val data = encodedData
                // With all seeds at 0, index starts at 3, value at 66, the array holds one byte
                // and last is 0. The loop therefore stores value once and returns a one-char
                // string without reading data.
                var index = 3 - indexSeed * 4
                val scaledLength = lengthSeed * 4
                var value = valueSeed * 4 + 66
                // The array size is 1 minus four times lengthSeed, so it grows by four for each
                // step of lengthSeed below zero.
                val bytes = ByteArray(1 - scaledLength)
                val last = 0 - scaledLength
                var position = 0
                // When no table is present, the starting value becomes index minus value.
                if (data == null) {
                    value = index + -value
                }
                while (true) {
                    bytes[position] = value.toByte()
                    // last always equals the array's final index, so exactly bytes.size values are
                    // written before the loop returns.
                    if (position == last) {
                        // For example, byte -1 is read as 255 and not as -1.
                        outResult[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                        return
                    }
                    // Each later byte is subtracted from the running value. With index starting at
                    // 3, the first byte read is data[4].
                    index++
                    val next = data!![index]
                    position++
                    value += -next
                }
            }

            // Decrypts the encoded text pair by pair with 16 rounds of a block cipher whose
            // round functions are looked up by reflection and cached.
            private fun decodeChars(encoded: String, length: Int, outResult: Array<Any?>) {
                // Chars are read in pairs at cursor.index and cursor.index + 1, so the input
                // length is expected to be even; each pair is written to the same positions in
                // decoded.
                val chars = encoded.toCharArray()
                val cursor = DecodeCursor()
                val decoded = CharArray(chars.size)
                cursor.index = 0
                val block = CharArray(2)
                val intType: Class<*> = Int::class.java
                try {
                    while (cursor.index < chars.size) {
                        block[0] = chars[cursor.index]
                        block[1] = chars[cursor.index + 1]
                        // sum starts at 58224 and drops by 40503 after each of the 16 rounds:
                        // 58224, then 17721, then -22782, and so on.
                        var sum = 58224
                        for (round in 0 until 16) {
                            val right = block[1]
                            val left = block[0]
                            // Each half-round mixes one half with sum, with itself shifted left by
                            // 4 and with a key char XORed with a fixed long and masked to 16 bits.
                            // It passes this, the half shifted right by 5, the other half and the
                            // next key to the round function.
                            val leftMix = (left.code + sum) xor
                                ((left.code shl 4) + ((key2.code.toLong() xor 0x2c3d7ae1ad7749dL).toInt() and 0xffff))
                            val leftShift = left.code ushr 5
                            val firstArgs = arrayOf<Any?>(right.code, leftMix, leftShift, key3.code)
                            val methodCache = ReflectionRegistry.methodCache
                            // The Method is looked up once and stored under a fixed int key, so
                            // later rounds and calls skip class resolution and getMethod.
                            var firstMethod = methodCache[1571858007]
                            if (firstMethod == null) {
                                val nanos = SystemClock.elapsedRealtimeNanos()
                                val owner = ReflectionRegistry.resolveClass(
                                    (1 - (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1)).toChar(),
                                    TextUtils.getTrimmedLength("") + 37,
                                    View.MeasureSpec.getMode(0) + 3422
                                ) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                decodeBytes(0, 0, 0, name)
                                // The method is invoked with a null receiver, so it must be a
                                // public static method that takes four ints.
                                firstMethod = owner.getMethod(name[0] as String, intType, intType, intType, intType)
                                methodCache[1571858007] = firstMethod
                            }
                            // The result is cast to Char, so the round function must return a
                            // char.
                            val newRight = (firstMethod as Method).invoke(null, *firstArgs) as Char
                            block[1] = newRight
                            val currentLeft = block[0]
                            val rightMix = (newRight.code + sum) xor
                                ((newRight.code shl 4) + ((key0.code.toLong() xor 0x2c3d7ae1ad7749dL).toInt() and 0xffff))
                            val rightShift = newRight.code ushr 5
                            val secondArgs = arrayOf<Any?>(currentLeft.code, rightMix, rightShift, key1.code)
                            // This lookup uses the same cache key as the first round function, so
                            // once either lookup has run, both half-rounds call the same cached
                            // Method.
                            var secondMethod = methodCache[1571858007]
                            if (secondMethod == null) {
                                val owner = ReflectionRegistry.resolveClass(
                                    (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                                    TextUtils.indexOf("", '0', 0) + 38,
                                    3422 - (ViewConfiguration.getTouchSlop() shr 8)
                                ) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                decodeBytes(0, 0, 0, name)
                                secondMethod = owner.getMethod(name[0] as String, intType, intType, intType, intType)
                                methodCache[1571858007] = secondMethod
                            }
                            block[0] = (secondMethod as Method).invoke(null, *secondArgs) as Char
                            sum -= 40503
                        }
                        // After 16 rounds, the pair is stored back at the positions it was read
                        // from.
                        val start = cursor.index
                        decoded[start] = block[0]
                        decoded[start + 1] = block[1]
                        // The cursor is passed as both arguments. decodeChars never moves
                        // cursor.index after setting it to 0, so the loop relies on this reflected
                        // call to advance it.
                        val advanceArgs = arrayOf<Any?>(cursor, cursor)
                        val methodCache = ReflectionRegistry.methodCache
                        var advanceMethod = methodCache[-1973798904]
                        if (advanceMethod == null) {
                            val firstKey = KeyEvent.keyCodeFromString("").toChar()
                            val secondKey = ExpandableListView.getPackedPositionType(0L) + 46
                            val threadMillis = SystemClock.currentThreadTimeMillis()
                            val owner = ReflectionRegistry.resolveClass(
                                firstKey,
                                secondKey,
                                (if (threadMillis < -1L) -1 else if (threadMillis == -1L) 0 else 1) + 2071
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            // Seeds 0, 1, 0 give a different starting value from the
                            // round-function name, and the result is still one char long.
                            decodeBytes(0, 1, 0, name)
                            advanceMethod = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            methodCache[-1973798904] = advanceMethod
                        }
                        (advanceMethod as Method).invoke(null, *advanceArgs)
                    }
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException, so rethrowing the cause surfaces the original
                    // error; exceptions without a cause are rethrown as they are.
                    throw e.cause ?: e
                }
                // Only the first length chars are kept, so length must not exceed the input size.
                outResult[0] = String(decoded, 0, length)
            }
        }
    }
}
