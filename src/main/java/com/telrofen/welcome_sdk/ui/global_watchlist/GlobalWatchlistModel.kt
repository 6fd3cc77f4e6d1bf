/*
 * Holds a person's names with an optional birth year and country code, and renders them as labeled
 * text in toString. Each label is produced at runtime by spoofSubtract, which maps a character
 * grid through methods fetched by reflection from DecoderRegistry and reads the mask characters in
 * pairs against it. The names of those methods come from methodName, which reads nameBytes, so the
 * companion init must run initNameTable before any decoding. Reflected methods are cached in
 * DecoderRegistry.methodCache under fixed ids, and all tables and counters live in the companion,
 * shared by every instance without locking.
 */
package com.telrofen.welcome_sdk.ui.global_watchlist

import outline.StringOutline

import helper.Outline

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.DecoderRegistry
import com.telrofen.welcome_sdk.DecoderState

import java.lang.reflect.Method

/**
 * birthYear and countryCode default to null, and StringBuilder.append turns a null into the text
 * null in the rendered output.
 */
data class GlobalWatchlistModel(
    val firstName: String,
    val surName: String,
    val birthYear: Int? = null,
    val countryCode: String? = null,
) {

    /**
     * Appends five runtime-produced labels between the four properties; each label's length and
     * key come from mostly constant platform calls, e.g. View.combineMeasuredStates(0, 0) is 0, so
     * the first label has 31 characters.
     */
    override fun toString(): String {
        val builder = StringBuilder(132)
        val length1 = 31 - View.combineMeasuredStates(0, 0)
        // Any scroll delay below 65536 ms shifts to 0, so the key is normally 95.
        val key1 = ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 95).toByte()
        val out1 = arrayOfNulls<Any>(1)
        spoofSubtract(length1, key1, "", out1)
        StringOutline.appendLabeled(out1[0] as String, builder, firstName)
        val length2 = TextUtils.lastIndexOf("", '0', 0, 0) + 11
        val uptimeMillis = SystemClock.uptimeMillis()
        // The key is 115 minus the sign of the uptime, which is positive on a running device,
        // giving 114.
        val key2 = (115 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toByte()
        val out2 = arrayOfNulls<Any>(1)
        spoofSubtract(length2, key2, "", out2)
        // Interning makes repeated toString calls share one String instance per label text.
        val builder1 = builder.append((out2[0] as String).intern()).append(surName)
        // Color.alpha(0) and Color.blue(0) are both 0, so this label has 12 characters and key 19.
        val length3 = Color.alpha(0) + 12
        val key3 = (19 - Color.blue(0)).toByte()
        val out3 = arrayOfNulls<Any>(1)
        spoofSubtract(length3, key3, "", out3)
        val builder2 = builder1.append((out3[0] as String).intern()).append(birthYear)
        // A scroll bar size below 256 shifts to 0, giving 14 characters; a positive zoom timeout
        // then makes the key 4.
        val length4 = 14 - (ViewConfiguration.getScrollBarSize() shr 8)
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val key4 = (5 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toByte()
        val out4 = arrayOfNulls<Any>(1)
        spoofSubtract(length4, key4, "", out4)
        val builder3 = builder2.append((out4[0] as String).intern()).append(countryCode)
        // Packed position 0 is a group position, so getPackedPositionChild returns -1 and this
        // label is one character long.
        val length5 = -ExpandableListView.getPackedPositionChild(0L)
        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
        val key5 = (57 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toByte()
        val out5 = arrayOfNulls<Any>(1)
        spoofSubtract(length5, key5, "", out5)
        val text = Outline.appendAndBuild(out5[0] as String, builder3)
        val i = tock + 3
        tick = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return text
    }

    companion object {
        /**
         * Byte table that methodName reads to build reflected method names; its size also serves
         * as the name key for the same-column lookup.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        private var decodeTick = 0
        private var decodeTock = 1
        private var tick = 0
        private var tock = 1
        /**
         * Mapped character by character on every call to form the lookup grid; only a local copy
         * is replaced, so the field keeps its unmapped characters for the next call.
         */
        private var alphabet: CharArray? = charArrayOf()
        /**
         * Passed through the same reflected method as the grid characters to give the grid width
         * used in row and column arithmetic.
         */
        private var tableKey = '\uec61'

        /**
         * Runs when the companion is first loaded, before toString can reach spoofSubtract, so
         * methodName sees the table already set.
         */
        init {
            initNameTable()
        }

        @JvmStatic
        fun initNameTable() {
            nameBytes = byteArrayOf()
            nameSeed = 187
        }

        // Decodes maskText characters of keyHint with a digraph table loaded through reflection; the result goes to out[0].
        private fun spoofSubtract(maskText: Int, key: Byte, keyHint: String?, out: Array<Any?>) {
            // A null keyHint leaves this null, and the !! reads below then throw whenever maskText
            // is at least 1.
            val maskCharacters = keyHint?.toCharArray()
            // Carries the pair cursor and the row and column results; the rows and second column
            // read later are never set in this method, so they come from the reflected calls that
            // receive it.
            val dummyVal = DecoderState()
            var transformed = alphabet
            val intType = Integer.TYPE
            if (transformed != null) {
                val size = transformed.size
                val mapped = CharArray(size)
                for (i in 0 until size) {
                    val c = transformed[i]
                    val mappedChar: Char
                    try {
                        val args = arrayOf<Any?>(c.code)
                        val cache = DecoderRegistry.methodCache
                        // Looked up once and cached; the width lookup below uses the same id, so
                        // whichever runs first supplies the Method for both.
                        var method = cache[1371610146]
                        if (method == null) {
                            val type = DecoderRegistry.loadClass(
                                (31181 - KeyEvent.normalizeMetaState(0)).toChar(),
                                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 44,
                                2117 - TextUtils.indexOf("", '0', 0)
                            ) as Class<*>
                            val nameKey: Byte = 0
                            val nameOut = arrayOfNulls<Any>(1)
                            methodName(nameKey.toInt(), nameKey.toInt(), nameKey, nameOut)
                            method = type.getMethod(nameOut[0] as String, intType)
                            cache[1371610146] = method
                        }
                        mappedChar = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps thrown exceptions in InvocationTargetException;
                        // rethrowing the cause hands the original exception to the caller.
                        throw e.cause ?: e
                    }
                    mapped[i] = mappedChar
                }
                decodeTock = (decodeTick + 101) % 128
                transformed = mapped
            }
            val width: Char
            try {
                val args = arrayOf<Any?>(tableKey.code)
                val cache = DecoderRegistry.methodCache
                var method = cache[1371610146]
                if (method == null) {
                    val classChar = (31181 - TextUtils.getOffsetAfter("", 0)).toChar()
                    val classLength = TextUtils.getTrimmedLength("") + 44
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val type = DecoderRegistry.loadClass(
                        classChar,
                        classLength,
                        2119 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                    ) as Class<*>
                    val nameKey: Byte = 0
                    val nameOut = arrayOfNulls<Any>(1)
                    methodName(nameKey.toInt(), nameKey.toInt(), nameKey, nameOut)
                    method = type.getMethod(nameOut[0] as String, intType)
                    cache[1371610146] = method
                }
                width = (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Holds exactly maskText characters, all of which the final XOR pass covers.
            val resultArray = CharArray(maskText)
            val adjustedMaskLength: Int
            // Pairs need an even count, so for an odd length one branch shifts the trailing
            // character down by key and leaves maskText - 1 for the pair loop: 31 leaves 30, i.e.
            // 15 pairs.
            if (maskText % 2 != 0) {
                val i = decodeTick + 89
                decodeTock = i % 128
                if (i % 2 == 0) {
                    adjustedMaskLength = maskText + 57
                    resultArray[adjustedMaskLength] = (maskCharacters!![adjustedMaskLength].code % key).toChar()
                } else {
                    adjustedMaskLength = maskText - 1
                    resultArray[adjustedMaskLength] = (maskCharacters!![adjustedMaskLength].code - key).toChar()
                }
            } else {
                adjustedMaskLength = maskText
            }
            // Lengths 0 and 1 skip the pair loop; a one-character label is produced by the
            // odd-length step alone.
            if (adjustedMaskLength > 1) {
                dummyVal.index = 0
                // Each pass reads the characters at dummyVal.index and the next index, then moves
                // the cursor by 2; an even bound makes the loop stop exactly at it.
                while (true) {
                    var currentIndex = dummyVal.index
                    if (currentIndex >= adjustedMaskLength) {
                        break
                    }
                    decodeTick = (decodeTock + 55) % 128
                    val first = maskCharacters!![currentIndex]
                    dummyVal.firstChar = first
                    val second = maskCharacters[currentIndex + 1]
                    dummyVal.secondChar = second
                    // Identical pairs bypass the grid and are both shifted down by key; the
                    // currentIndex increment is local and does not move dummyVal.index.
                    if (first == second) {
                        resultArray[currentIndex] = (first.code - key).toChar()
                        currentIndex++
                        resultArray[currentIndex] = (second.code - key).toChar()
                    } else {
                        val cache = DecoderRegistry.methodCache
                        val firstColumn: Int
                        try {
                            val args = arrayOf<Any?>(
                                dummyVal, dummyVal, width.code,
                                dummyVal, dummyVal, width.code,
                                dummyVal, dummyVal, width.code,
                                dummyVal, dummyVal, width.code,
                                dummyVal
                            )
                            // Returns the first character's column and leaves the other grid
                            // coordinates in dummyVal.
                            var method = cache[473933083]
                            if (method == null) {
                                val minVolume = AudioTrack.getMinVolume()
                                val complexToFloat = TypedValue.complexToFloat(0)
                                val type = DecoderRegistry.loadClass(
                                    (42136 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
                                    33 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                                    1954 - (ViewConfiguration.getEdgeSlop() shr 16)
                                ) as Class<*>
                                // With nameSeed 187 the mask gives key 1, so the length argument
                                // is 0.
                                val nameKey = (nameSeed and 5).toByte()
                                val nameLength = (nameKey - 1).toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                methodName(nameKey.toInt(), nameLength.toInt(), nameLength, nameOut)
                                val name = nameOut[0] as String
                                val parameterTypes = arrayOf<Class<*>>(
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java
                                )
                                method = type.getMethod(name, *parameterTypes)
                                cache[473933083] = method
                            }
                            firstColumn = (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = dummyVal.secondColumn
                        // Same column: a further reflected method gives the first output's grid
                        // index, and the second is the row-major index secondRow * width +
                        // secondColumn, e.g. width 5, row 2, column 3 gives 13.
                        if (firstColumn == secondColumn) {
                            decodeTock = (decodeTick + 125) % 128
                            val sourceIndex: Int
                            try {
                                val args = arrayOf<Any?>(
                                    dummyVal, dummyVal, width.code, width.code,
                                    dummyVal, dummyVal, width.code, width.code,
                                    dummyVal, width.code, dummyVal
                                )
                                var method = cache[1379583643]
                                if (method == null) {
                                    val classChar = (48 - AndroidCharacter.getMirror('0').code).toChar()
                                    val classLength = 37 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                                    val type = DecoderRegistry.loadClass(
                                        classChar,
                                        classLength,
                                        (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 3421
                                    ) as Class<*>
                                    // The key is the table's size, so changing nameBytes changes
                                    // which name is built.
                                    val nameKey = nameBytes!!.size.toByte()
                                    val nameLength = (nameKey - 4).toByte()
                                    val nameOut = arrayOfNulls<Any>(1)
                                    methodName(nameKey.toInt(), nameLength.toInt(), nameLength, nameOut)
                                    val name = nameOut[0] as String
                                    val parameterTypes = arrayOf<Class<*>>(
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, intType, Any::class.java
                                    )
                                    method = type.getMethod(name, *parameterTypes)
                                    cache[1379583643] = method
                                }
                                sourceIndex = (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = dummyVal.secondRow * width.code + dummyVal.secondColumn
                            val position = dummyVal.index
                            resultArray[position] = transformed!![sourceIndex]
                            resultArray[position + 1] = transformed[secondIndex]
                        } else {
                            val firstRow = dummyVal.firstRow
                            val secondRow = dummyVal.secondRow
                            // Same row: both columns are moved by Outline.nextIndex bounded by
                            // width, and each character is read from its own row at its new
                            // column.
                            if (firstRow == secondRow) {
                                decodeTock = (decodeTick + 53) % 128
                                dummyVal.firstColumn = Outline.nextIndex(dummyVal.firstColumn, width.code, 1, width.code)
                                val shiftedFirst = dummyVal.firstColumn
                                dummyVal.secondColumn = Outline.nextIndex(secondColumn, width.code, 1, width.code)
                                val shiftedSecond = dummyVal.secondColumn
                                val position = dummyVal.index
                                resultArray[position] = transformed!![firstRow * width.code + shiftedFirst]
                                resultArray[position + 1] = transformed[secondRow * width.code + shiftedSecond]
                            } else {
                                // Otherwise the columns are swapped: with width 5, rows 1 and 3
                                // and columns 0 and 2, the outputs are transformed[7] and
                                // transformed[15].
                                val secondIndex = secondRow * width.code + dummyVal.firstColumn
                                val position = dummyVal.index
                                resultArray[position] = transformed!![firstRow * width.code + secondColumn]
                                resultArray[position + 1] = transformed[secondIndex]
                            }
                        }
                    }
                    dummyVal.index += 2
                }
            }
            decodeTick = (decodeTock + 103) % 128
            for (i in 0 until maskText) {
                // The same constant is XORed into every output character, the trailing odd one
                // included, as the last step.
                resultArray[i] = (resultArray[i].code xor 13722).toChar()
            }
            out[0] = String(resultArray)
        }

        // Builds the name of a reflectively called method from the name table; the result goes to out[0].
        private fun methodName(seed: Int, halfLength: Int, offset: Byte, out: Array<Any?>) {
            // Reading starts at nameBytes index 4 - 3 * offset, index 4 for offset 0, and advances
            // by one for each byte after the first.
            var position = 4 - offset * 3
            // Each later byte is the previous value minus the next table byte, truncated to a byte
            // when stored.
            var value = 121 - seed
            val bytes = nameBytes
            // The name has 2 * halfLength + 1 bytes: halfLength 0 gives one byte, 3 gives seven.
            val last = halfLength * 2
            val built = ByteArray(last + 1)
            var i: Int
            // Without a table the first value becomes last minus it and reading starts one byte
            // later; any name longer than one byte then throws at the !! read.
            if (bytes == null) {
                value = -value + last
                position++
                i = 0
            } else {
                i = 0
            }
            while (true) {
                built[i] = value.toByte()
                val next = i + 1
                if (i == last) {
                    // This String constructor uses 0 as the high byte, so each char is its byte's
                    // unsigned value, 0 to 255.
                    out[0] = java.lang.String(built, 0)
                    return
                }
                value = -bytes!![position] + value
                position++
                i = next
            }
        }
    }
}
