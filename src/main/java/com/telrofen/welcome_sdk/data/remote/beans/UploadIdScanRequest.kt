/*
 * Holds the inputs for uploading one ID scan: the image file, its category and capture type, an
 * int value, an optional progress listener and an optional int. equals and hashCode compare all
 * six constructor properties. The companion object fills its key fields and byte and char tables
 * once, when the class is first used. toString then rebuilds each field label on every call by
 * running one of two private decoders. Their per-character steps are looked up by reflection and
 * stored in ReflectionCache.methods under fixed int keys. Both decoders hand back their text
 * through a one-element out array and rethrow the cause of any reflective failure.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.DecodeCursor
import com.telrofen.welcome_sdk.DecryptState
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.ReflectionCache
import com.telrofen.welcome_sdk.data.remote.UploadProgressRequestBody
import java.io.File
import java.lang.reflect.Method

/**
 * The primary constructor checks none of its arguments. Each property feeds equals, hashCode and
 * toString, so adding a property means updating all three.
 */
class UploadIdScanRequest(
    val file: File,
    val category: IdCategory,
    val type: CaptureType,
    val value: Int,
    val progressListener: UploadProgressRequestBody.UploadProgressListener?,
    val optionalValue: Int?
) {

    companion object {

        /**
         * decodeMethodName reads this as a table of running differences. When it is asked for a
         * name of length 0, it never reads this table.
         */
        private var methodNameBytes: ByteArray? = null
        /**
         * initMethodNames sets this to 42, replacing the 0 set first in init. The mix-method
         * lookup uses only its low three bits: 42 and 7 gives seed 2, and 2 - 2 gives length 0.
         */
        private var methodNameSeed = 0
        private var alphabet: CharArray? = null
        private var useCharInput = false
        private var maskKey = 0L
        private var maskChar = '\u0000'
        private var offsetKey = 0
        private var useByteInput = false
        private var maskInt = 0

        /**
         * The method names must be set before the keys. Because this block runs on first use of
         * the class, the fields are filled before toString can call either decoder.
         */
        init {
            methodNameSeed = 0
            initMethodNames()
            initKeys()
        }

        @JvmStatic
        fun initKeys() {
            // decodeString never uses these masks directly. It XORs each one with the same 64-bit
            // constant and then narrows the result to a char, so only the low 16 bits of each mask
            // affect the output.
            maskKey = 8275408258028576149L
            maskInt = 1617875562
            maskChar = '\ud26a'
            alphabet = charArrayOf()
            offsetKey = -1450187994
            // decodeIndexed checks useByteInput first. With both flags true, the byte path runs,
            // and useCharInput matters only when useByteInput is false.
            useCharInput = true
            useByteInput = true
        }

        @JvmStatic
        fun initMethodNames() {
            // The companion init calls this before initKeys.
            methodNameBytes = byteArrayOf()
            methodNameSeed = 42
        }

        // Decodes a string by XOR with a key schedule driven by reflectively resolved helpers.
        private fun decodeString(
            keyText: String?,
            dataText: String?,
            firstKey: Char,
            tableText: String?,
            tableShift: Int,
            out: Array<Any?>
        ) {
            // All three text inputs are dereferenced with !!, so a null argument throws
            // NullPointerException before any work. The key and table copies are changed as the
            // loop runs.
            val tableSource = tableText!!.toCharArray()
            val data = dataText!!.toCharArray()
            val keySource = keyText!!.toCharArray()
            val cursor = DecodeCursor()
            val key = keySource.copyOf()
            val table = tableSource.copyOf()
            // Only key[0] and table[2] are changed before the loop. So the key needs at least one
            // char and the table at least three.
            key[0] = (key[0].code xor firstKey.code).toChar()
            table[2] = (table[2].code + tableShift.toChar().code).toChar()
            val result = CharArray(data.size)
            cursor.index = 0
            try {
                // The loop runs once per data char, in order. cursor.index is the shared position
                // and is advanced only at the end of each pass.
                while (cursor.index < data.size) {
                    // Each reflected Method is looked up once and stored under its fixed key.
                    // Later passes and later calls reuse it, so the loadClass arguments matter
                    // only on the first lookup.
                    val cache = ReflectionCache.methods
                    var nextIndexMethod = cache[-1061146696]
                    if (nextIndexMethod == null) {
                        // The class arguments come from platform calls with fixed results. For
                        // example, Color.rgb(0, 0, 0) is packed opaque black, 0xFF000000, so
                        // adding 16777216 gives 0.
                        val holder = ReflectionCache.loadClass(
                            (Color.rgb(0, 0, 0) + 16777216).toChar(),
                            android.os.Process.getElapsedCpuTime().compareTo(0L) + 45,
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 2072
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        // With length 0, decodeMethodName returns a one-character name built from
                        // the seed alone.
                        decodeMethodName(0, 0, 0, name)
                        nextIndexMethod = holder.getMethod(name[0] as String, Any::class.java)
                        cache[-1061146696] = nextIndexMethod
                    }
                    // nextIndex selects a table slot. swapIndex, fetched next, selects the key and
                    // table slots to overwrite.
                    val nextIndex = (nextIndexMethod as Method).invoke(null, cursor) as Int

                    var swapIndexMethod = cache[-245091717]
                    if (swapIndexMethod == null) {
                        val holder = ReflectionCache.loadClass(
                            (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                            40 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                            2533 - KeyEvent.normalizeMetaState(0)
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(1, 0, 0, name)
                        swapIndexMethod = holder.getMethod(name[0] as String, Any::class.java)
                        cache[-245091717] = swapIndexMethod
                    }
                    val swapIndex = (swapIndexMethod as Method).invoke(null, cursor) as Int

                    // cursor.index % 4 cycles through the first four key chars, so the key must
                    // hold at least four. Example: at position 6 it reads key[2].
                    val mixedKey = key[cursor.index % 4].code * 32718
                    val tableChar = table[nextIndex]
                    val intType = Int::class.javaPrimitiveType
                    // The step method takes the cursor and two ints and its result is ignored. Its
                    // effect shows up through cursor.value, which is read after the mix.
                    var stepMethod = cache[-1807552047]
                    if (stepMethod == null) {
                        val holder = ReflectionCache.loadClass(
                            (20212 - android.os.Process.getGidForName("")).toChar(),
                            Gravity.getAbsoluteGravity(0, 0) + 74,
                            SystemClock.currentThreadTimeMillis().compareTo(-1L) + 192
                        ) as Class<*>
                        stepMethod = holder.getMethod("", Any::class.java, intType, intType)
                        cache[-1807552047] = stepMethod
                    }
                    (stepMethod as Method).invoke(null, cursor, mixedKey, tableChar.code)

                    val swapKey = key[swapIndex].code * 32718
                    val swapChar = table[nextIndex]
                    var mixMethod = cache[1613469844]
                    if (mixMethod == null) {
                        val holder = ReflectionCache.loadClass(
                            (42105 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
                            52 - KeyEvent.getDeadChar(0, 0),
                            2844 - TextUtils.indexOf("", '0', 0)
                        ) as Class<*>
                        // With methodNameSeed at 42 this gives seed 2 and length 0, so the name
                        // again has one character.
                        val seed = (methodNameSeed and 7).toByte()
                        val length = (seed - 2).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(seed.toInt(), length.toInt(), length.toShort(), name)
                        mixMethod = holder.getMethod(name[0] as String, intType, intType)
                        cache[1613469844] = mixMethod
                    }
                    val mixedChar = (mixMethod as Method).invoke(null, swapKey, swapChar.code) as Char

                    // The table and key are changed in place at swapIndex, so each output char
                    // depends on every earlier step. Characters cannot be decoded independently or
                    // out of order.
                    table[swapIndex] = mixedChar
                    val cursorChar = cursor.value
                    key[swapIndex] = cursorChar
                    val position = cursor.index
                    // The output char is cursor.value XOR the data char XOR the three adjusted
                    // masks. The final toInt and toChar keep only the low 16 bits of the combined
                    // value.
                    result[position] = (cursorChar.code.toLong() xor data[position].code.toLong()
                            xor (maskKey xor 0x40e4b3fc606ed26aL)
                            xor (maskInt.toLong() xor 0x40e4b3fc606ed26aL).toInt().toLong()
                            xor (maskChar.code.toLong() xor 0x40e4b3fc606ed26aL).toInt().toChar().code.toLong()).toInt().toChar()
                    cursor.index = position + 1
                }
            } catch (e: Throwable) {
                // Method.invoke wraps errors in InvocationTargetException. Rethrowing the cause
                // passes on the reflected method's own exception, and errors with no cause are
                // rethrown unchanged.
                throw e.cause ?: e
            }
            // The only result is the String placed in out[0].
            out[0] = String(result)
        }

        // Decodes a string by reverse lookup into the alphabet, read from chars, codes or bytes.
        private fun decodeIndexed(
            byteText: String?,
            codes: IntArray?,
            charText: String?,
            shift: Int,
            out: Array<Any?>
        ) {
            // Either text input may be null. Only the path chosen later dereferences its own input
            // with !!.
            val chars = charText?.toCharArray()
            val bytes = byteText?.toByteArray(charset(""))
            val state = DecryptState()
            // If alphabet is null, the remapping is skipped and table stays null for the lookups
            // below.
            var table = alphabet
            val intType = Int::class.javaPrimitiveType
            try {
                if (table != null) {
                    // Remapping fills a new array, so the alphabet field itself is never changed.
                    // Each call remaps it again.
                    val mapped = CharArray(table.size)
                    for (position in table.indices) {
                        val cache = ReflectionCache.methods
                        var mapMethod = cache[-985690610]
                        if (mapMethod == null) {
                            val holder = ReflectionCache.loadClass(
                                (42106 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toChar(),
                                (ViewConfiguration.getLongPressTimeout() shr 16) + 52,
                                Color.blue(0) + 2845
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(5, 0, 0, name)
                            mapMethod = holder.getMethod(name[0] as String, intType)
                            cache[-985690610] = mapMethod
                        }
                        // Each alphabet char passes through a reflected one-int method whose
                        // result is cast to Char.
                        mapped[position] = (mapMethod as Method).invoke(null, table[position].code) as Char
                    }
                    table = mapped
                }

                val cache = ReflectionCache.methods
                var offsetMethod = cache[-353107609]
                if (offsetMethod == null) {
                    val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val holder = ReflectionCache.loadClass(
                        (if (quartSecDegrees > 0.0) 1 else if (quartSecDegrees == 0.0) 0 else -1).toChar(),
                        31 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        2245 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)
                    ) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    decodeMethodName(7, 0, 0, name)
                    offsetMethod = holder.getMethod(name[0] as String, intType)
                    cache[-353107609] = offsetMethod
                }
                // offset is computed from offsetKey once per call. It is subtracted from every
                // code looked up below.
                val offset = (offsetMethod as Method).invoke(null, offsetKey) as Int

                // Paths are chosen in this order: bytes if useByteInput is set, otherwise chars if
                // useCharInput is set, otherwise the int codes. Each path returns on its own, so
                // only one runs.
                if (!useByteInput) {
                    if (useCharInput) {
                        state.length = chars!!.size
                        val decoded = CharArray(state.length)
                        state.index = 0
                        while (true) {
                            val position = state.index
                            val length = state.length
                            if (position >= length) {
                                out[0] = String(decoded)
                                return
                            }
                            // Input is read from the end, so the output is reversed. With three
                            // chars, decoded[0] comes from chars[2] and decoded[2] from chars[0].
                            // The char and code paths subtract shift before indexing.
                            decoded[position] = (table!![chars[length - 1 - position].code - shift].code - offset).toChar()
                            val methods = ReflectionCache.methods
                            // Unlike the codes path, this path moves state forward through a
                            // reflected method that receives state twice. The loop ends only once
                            // that call has advanced state.index past state.length.
                            var advanceMethod = methods[1051675494]
                            if (advanceMethod == null) {
                                val holder = ReflectionCache.loadClass(
                                    (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                                    34 - (ViewConfiguration.getScrollBarSize() shr 8),
                                    1835 - android.os.Process.getGidForName("")
                                ) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                decodeMethodName(13, 0, 0, name)
                                advanceMethod = holder.getMethod(name[0] as String, Any::class.java, Any::class.java)
                                methods[1051675494] = advanceMethod
                            }
                            (advanceMethod as Method).invoke(null, state, state)
                        }
                    }
                    // This is reached only when both flags are false, because the char loop above
                    // returns from inside.
                    state.length = codes!!.size
                    val decoded = CharArray(state.length)
                    state.index = 0
                    while (true) {
                        val position = state.index
                        val length = state.length
                        if (position >= length) {
                            break
                        }
                        decoded[position] = (table!![codes[length - 1 - position] - shift].code - offset).toChar()
                        // The codes path advances the index directly, with no reflective call.
                        state.index = position + 1
                    }
                    out[0] = String(decoded)
                    return
                }

                state.length = bytes!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                while (true) {
                    val position = state.index
                    val length = state.length
                    if (position >= length) {
                        out[0] = String(decoded)
                        return
                    }
                    // Bytes are signed, -128 to 127, so shift is added here rather than subtracted
                    // as in the other paths. That moves the byte values upward toward table
                    // indexes.
                    decoded[position] = (table!![bytes[length - 1 - position] + shift].code - offset).toChar()
                    // The char path uses the same cache key, so whichever path runs first stores
                    // the method and the other reuses it.
                    val methods = ReflectionCache.methods
                    var advanceMethod = methods[1051675494]
                    if (advanceMethod == null) {
                        val holder = ReflectionCache.loadClass(
                            (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                            SystemClock.elapsedRealtimeNanos().compareTo(0L) + 33,
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 1836
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(13, 0, 0, name)
                        advanceMethod = holder.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        methods[1051675494] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, state, state)
                }
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Builds a reflective method name from the method name bytes.
        private fun decodeMethodName(seed: Int, length: Int, start: Short, out: Array<Any?>) {
            // position is incremented before each read, so the first byte read is at 4 - start *
            // 4. With start 0 that is index 4.
            var position = 3 - start * 4
            var current = seed + 102
            // The result has length * 2 + 1 bytes: the starting value plus one byte per table
            // read.
            val count = length * 2
            val source = methodNameBytes
            val decoded = ByteArray(count + 1)
            var index = 0
            if (source == null) {
                // A null table only changes the sign of the starting value. The table is read only
                // when count is above 0, so a length-0 name still returns.
                current = -current + count
            }
            while (true) {
                position++
                decoded[index] = current.toByte()
                val next = index + 1
                if (index == count) {
                    // Each byte is masked with 0xff and mapped to one char from 0 to 255, so byte
                    // and char counts match.
                    out[0] = String(CharArray(decoded.size) { (decoded[it].toInt() and 0xff).toChar() })
                    return
                }
                // Each next byte is the previous value minus a table byte, a running difference.
                current = -source!![position] + current
                index = next
            }
        }
    }

    /**
     * The shorter form leaves the progress listener and optionalValue null. toString then appends
     * them as the text "null".
     */
    constructor(file: File, category: IdCategory, type: CaptureType, value: Int) :
            this(file, category, type, value, null, null)

    /**
     * This is computed once at construction and exposed to Java as a plain field. It is derived
     * from category alone, so leaving it out of equals keeps equality consistent.
     */
    @JvmField
    val isSecond: Boolean = category == IdCategory.SECOND

    /**
     * The listener is compared with its own equals. Two requests differ when they hold distinct
     * listener instances that do not override equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadIdScanRequest) return false

        if (file != other.file) return false
        if (category != other.category) return false
        if (type != other.type) return false
        if (value != other.value) return false
        if (progressListener != other.progressListener) return false
        if (optionalValue != other.optionalValue) return false

        return true
    }

    /**
     * This combines the same six properties as equals, using the usual 31 multiplier. Null
     * listener and optionalValue each contribute 0, and value is added as is.
     */
    override fun hashCode(): Int {
        var result = file.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + value
        result = 31 * result + (progressListener?.hashCode() ?: 0)
        result = 31 * result + (optionalValue?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // 183 is only an initial capacity, and the builder grows as needed.
        val builder = StringBuilder(183)

        // convertQuartSecToDecDegrees(0) returns 0.0, so the sign expression is 0 and the firstKey
        // char is 0. XOR with it leaves key[0] unchanged.
        val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val fileLabel = arrayOfNulls<Any>(1)
        decodeString(
            "", "",
            (if (quartSecDegrees > 0.0) 1 else if (quartSecDegrees == 0.0) 0 else -1).toChar(),
            "", -2121061275 - KeyEvent.getDeadChar(0, 0), fileLabel
        )
        // Each label is decoded again on every toString call; only the reflective lookups are
        // cached. The labels are interned, so repeated calls share one String instance per label
        // text.
        builder.append((fileLabel[0] as String).intern()).append(file)

        val categoryLabel = arrayOfNulls<Any>(1)
        decodeString(
            "", "",
            (42229 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toChar(),
            "", 474031542 - ExpandableListView.getPackedPositionChild(0L), categoryLabel
        )
        builder.append((categoryLabel[0] as String).intern()).append(category)

        val typeLabel = arrayOfNulls<Any>(1)
        decodeString(
            "", "",
            (58967 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
            "", (android.os.Process.getThreadPriority(0) + 20) shr 6, typeLabel
        )
        builder.append((typeLabel[0] as String).intern()).append(type)

        val valueLabel = arrayOfNulls<Any>(1)
        // With both flags set by initKeys, this runs the byte path. getMaxKeyCode() is far below
        // 65536, so shifting it right by 16 gives 0 and shift is 127.
        decodeIndexed("", null, null, 127 - (KeyEvent.getMaxKeyCode() shr 16), valueLabel)
        builder.append((valueLabel[0] as String).intern()).append(value)

        val listenerLabel = arrayOfNulls<Any>(1)
        decodeIndexed("", null, null, 128 - android.os.Process.getElapsedCpuTime().compareTo(0L), listenerLabel)
        builder.append((listenerLabel[0] as String).intern()).append(progressListener)

        val optionalLabel = arrayOfNulls<Any>(1)
        decodeString(
            "", "",
            (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
            "", View.getDefaultSize(0, 0), optionalLabel
        )
        builder.append((optionalLabel[0] as String).intern()).append(optionalValue)

        val endLabel = arrayOfNulls<Any>(1)
        decodeString(
            "", "",
            (54115 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(),
            "", SystemClock.currentThreadTimeMillis().compareTo(-1L) - 1864424670, endLabel
        )
        // The end label is appended without interning, and the builder's text becomes the result.
        return builder.append(endLabel[0] as String).toString()
    }
}
