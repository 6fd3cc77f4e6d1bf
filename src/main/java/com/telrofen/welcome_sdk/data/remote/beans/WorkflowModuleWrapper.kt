/*
 * Holds a label string and a boolean flag, and builds its equality, hash and text form from those
 * two values. equals passes both objects to the companion's dispatch, which compares them by
 * identity, type, label and flag. toString builds its text from fragments that decodeString
 * produces; decodeString runs each input character through methods looked up by reflection and
 * cached in ReflectionAccess.methodCache. Most members also step the shared companion counters
 * cursor and cursorNext, and every modulo 128 step keeps them between 0 and 127.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import text.Formatter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.ReflectionAccess

import java.lang.reflect.Method

/**
 * Both fields are set only in the constructor, so equals and hashCode results stay stable for an
 * instance.
 */
class WorkflowModuleWrapper(private val labelText: String, private val flag: Boolean) {
    fun getLabel(): String {
        val cursorValue = cursor
        val s = labelText
        // cursorNext becomes (cursor + 113) % 128; for example, cursor 20 gives 133 % 128 = 5.
        val i = cursorValue + 113
        cursorNext = i % 128
        if (i % 2 == 0) {
            val trap = 88 / 0
        }
        return s
    }

    val enabled: Boolean
        get() {
            // Both counters move here; with cursorNext 100, cursor becomes (100 + 37) % 128 = 9,
            // then cursorNext becomes (9 + 47) % 128 = 56.
            val i = (cursorNext + 37) % 128
            cursor = i
            val z = flag
            cursorNext = (i + 47) % 128
            return z
        }

    override fun equals(other: Any?): Boolean {
        // dispatch ignores the two seed numbers and the identity hash and forwards the two-element
        // array to compareWrappers, whose Boolean result is cast back here.
        return dispatch(arrayOf<Any?>(this, other), 798415309, -798415309, System.identityHashCode(this)) as Boolean
    }

    override fun hashCode(): Int {
        cursor = (cursorNext + 25) % 128
        // The hash uses the same two fields as compareWrappers, so equal wrappers hash alike;
        // label "a" (hash 97) with flag true gives 97 * 31 + 1 = 3008, and Int overflow simply
        // wraps.
        val i = labelText.hashCode() * 31
        var i1 = if (flag) 1 else 0
        if (i1 != 0) {
            cursor = (cursorNext + 39) % 128
            i1 = 1
        }
        return i + i1
    }

    override fun toString(): String {
        val s = labelText
        val z = flag
        // The capacity of 68 is only a starting size, and the builder grows as needed.
        val builder = StringBuilder(68)
        // The decode key is 18947 plus the result of a platform call that is 0 for these
        // arguments.
        val i = View.resolveSizeAndState(0, 0, 0) + 18947
        val os = arrayOfNulls<Any>(1)
        decodeString("", i, os)
        // decodeString always returns its text through slot 0 of the array, so the cast reads back
        // what that call just stored.
        val builder1 = builder.append((os[0] as String).intern()).append(s)
        val i1 = 43331 - Color.blue(0)
        val os1 = arrayOfNulls<Any>(1)
        decodeString("", i1, os1)
        val builder2 = builder1.append((os1[0] as String).intern()).append(z)
        val i2 = (ViewConfiguration.getTapTimeout() shr 16) + 42641
        val os2 = arrayOfNulls<Any>(1)
        decodeString("", i2, os2)
        // The third fragment and the built text go to Formatter.appendToString, and its result is
        // the returned string.
        val s1 = Formatter.appendToString(os2[0] as String, builder2)
        val i3 = cursorNext + 47
        cursor = i3 % 128
        if (i3 % 2 != 0) {
            throw NullPointerException()
        }
        return s1
    }

    companion object {
        /**
         * decodeName reads keyBytes; initKeys fills it during companion initialization.
         */
        private var keyBytes: ByteArray? = null
        private var keyShift = 0

        /**
         * Kotlin runs companion initializers in textual order, so this block runs after keyBytes
         * and keyShift take their defaults and does not get overwritten by them.
         */
        init {
            initKeys()
        }

        /**
         * sequenceBase is only read; decodeString derives sequenceNext from it.
         */
        private var sequenceBase = 0
        private var sequenceNext = 1
        private var cursor = 0
        private var cursorNext = 1
        /**
         * This seed is XORed with a fixed constant to mask each long from the first decode pass.
         */
        private var keySeed = -3251438147900349661L

        @JvmStatic
        fun dispatch(os: Array<Any?>, seedA: Int, seedB: Int, hash: Int): Any {
            return compareWrappers(os)
        }

        // Decodes an obfuscated string through helper methods resolved by reflection and cached.
        private fun decodeString(s: String, key: Int, os: Array<Any?>) {
            // Decoding takes two passes over the input: the first turns each character into a
            // masked long, and the second turns each long back into a character.
            val cs = s.toCharArray()
            val state = DecodeState()
            state.key = key
            val length = cs.size
            val ls = LongArray(length)
            state.index = 0
            sequenceNext = (sequenceBase + 49) % 128
            // Both loops end only when state.index reaches the input length, so the reflected
            // two-argument method has to advance state.index.
            while (true) {
                val index = state.index
                if (index >= cs.size) {
                    break
                }
                val c = cs[index]
                val cache = ReflectionAccess.methodCache
                val mixed: Long
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = state
                    args[1] = state
                    args[0] = c.code
                    // Resolved methods are cached under fixed integer keys, so the class load and
                    // name lookup happen only on the first miss.
                    var method = cache[-1904888598]
                    if (method == null) {
                        val target = ReflectionAccess.loadClass(
                            (17617 - Drawable.resolveOpacity(0, 0)).toChar(),
                            KeyEvent.normalizeMetaState(0) + 33,
                            Color.rgb(0, 0, 0) + 16780675
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = (b - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(b, b1, (-b1).toByte(), name)
                        method = target.getMethod(
                            name[0] as String,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                        cache[-1904888598] = method
                    }
                    mixed = (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // A failure inside the reflected call is rethrown as its cause when one
                    // exists, so callers see the underlying exception rather than the reflection
                    // wrapper.
                    throw e.cause ?: e
                }
                ls[index] = mixed xor (keySeed xor 0x6ba7f17f6f12e72aL)
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = cache[-1274062438]
                    if (method == null) {
                        val c1 = ((ViewConfiguration.getFadingEdgeLength() shr 16) + 59077).toChar()
                        val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val target = ReflectionAccess.loadClass(
                            c1,
                            79 - (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1),
                            1355 - android.os.Process.getGidForName("")
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = (b - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(b, b1, (b1 + 1).toByte(), name)
                        method = target.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-1274062438] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                sequenceNext = (sequenceBase + 39) % 128
            }
            // state.index is reset so that the second pass starts again from the first element.
            val out = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= cs.size) {
                    os[0] = String(out)
                    return
                }
                // Only the low 16 bits of each long survive the conversion to Char.
                out[index] = ls[index].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val cache = ReflectionAccess.methodCache
                    // This key is the same one the first pass fills, so the lookup here normally
                    // hits the cache.
                    var method = cache[-1274062438]
                    if (method == null) {
                        val c = (59077 - View.combineMeasuredStates(0, 0)).toChar()
                        val i = 79 - TextUtils.indexOf("", "", 0, 0)
                        val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val target = ReflectionAccess.loadClass(
                            c,
                            i,
                            1357 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1)
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = (b - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(b, b1, (b1 + 1).toByte(), name)
                        method = target.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-1274062438] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        /**
         * Identity gives true. Any other object that is not a wrapper, null included, gives false.
         * Otherwise the labels are compared with String equality and then the flags.
         */
        private fun compareWrappers(os: Array<Any?>): Any {
            val wrapper = os[0] as WorkflowModuleWrapper
            val other = os[1]
            val i = cursor + 5
            var i1 = i % 128
            cursorNext = i1
            if (i % 2 == 0) {
                val trap = 8 / 0
                if (wrapper === other) {
                    i1 += 93
                    cursor = i1 % 128
                    return true
                }
            } else if (wrapper === other) {
                i1 += 93
                cursor = i1 % 128
                return true
            }
            if (other !is WorkflowModuleWrapper) {
                return false
            }
            if (wrapper.labelText != other.labelText) {
                cursor = (cursorNext + 33) % 128
                return false
            }
            if (wrapper.flag != other.flag) {
                return false
            }
            val i2 = cursorNext + 75
            cursor = i2 % 128
            if (i2 % 2 != 0) {
                throw NullPointerException()
            }
            return true
        }

        /**
         * With b = 0, last is 0, so out holds one byte, and the loop returns after its first write
         * without reading keyBytes. ISO-8859-1 maps each byte to exactly one character.
         */
        private fun decodeName(b: Byte, b1: Byte, b2: Byte, os: Array<Any?>) {
            val bytes = keyBytes
            val last = b * 2
            var value = 119 - b2
            var pos = b1 + 4
            val out = ByteArray(last + 1)
            var i = -1
            if (bytes == null) {
                value = pos + -last
            }
            while (true) {
                i++
                out[i] = value.toByte()
                if (i == last) {
                    os[0] = String(out, Charsets.ISO_8859_1)
                    return
                }
                pos++
                value += -bytes!![pos]
            }
        }

        @JvmStatic
        fun initKeys() {
            // Because initKeys is public and static, calling it again resets keyBytes to a new
            // empty array and keyShift to 61.
            keyBytes = ByteArray(0)
            keyShift = 61
        }
    }
}
