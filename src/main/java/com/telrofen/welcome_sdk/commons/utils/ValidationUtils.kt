/*
 * Checks character sequences against ten regular expressions plus the platform email pattern,
 * building the ten expressions once when the object is first used. The init block produces each
 * pattern text with one of two private decoders. autoDecodeString works by pairwise grid lookups
 * over charData, and autoDecodeText by running sums over byteData or shortData. Both decoders
 * resolve helper methods by reflection, store them in ReflectionHelper.methodCache and get those
 * helpers' names from decodeName. The public matchers read the compiled patterns and step two
 * shared parity counters, and the third and fifth matchers are routed through dispatch.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.Patterns
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.ReflectionHelper
import com.telrofen.welcome_sdk.TextState

import java.lang.reflect.Method

import kotlin.text.Regex

/**
 * A Kotlin object, so the init block runs once, on first access from any caller. An exception
 * thrown while a pattern is decoded or compiled fails that class initialization, and every later
 * access to the object then fails as well.
 */
object ValidationUtils {

    // 0xce405ea273f9047d as a signed long
    private const val XOR_MASK = -0x31bfa15d8c06fb83L

    /**
     * Step table for decodeName: each name byte after the first adds one entry to the running
     * value. Its size also seeds one helper name inside autoDecodeString.
     */
    private var encodedBytes: ByteArray? = null
    private var encodedKey = 0
    /**
     * Source data for autoDecodeText when non-null. Each entry is XORed with XOR_MASK on read, and
     * only the low byte of the mask survives the toByte().
     */
    private var byteData: ByteArray? = null
    /**
     * Fallback source for autoDecodeText, read only when byteData is null. Entries are XOR-masked
     * and truncated to 16 bits before use.
     */
    private var shortData: ShortArray? = null
    /**
     * Passed through the reflective int-to-char helper in autoDecodeString, and the resulting code
     * becomes the grid width used in every row * width + column index.
     */
    private var charKey = '\u0000'
    /**
     * Length key: passed to the length helper, and its XOR-masked low 32 bits are added to a
     * stored length value when the length is read from data.
     */
    private var intKeyA = 0
    /**
     * Position key: its XOR-masked low 32 bits are added to start whenever autoDecodeText computes
     * a read position.
     */
    private var intKeyB = 0
    /**
     * Passed unchanged to the reflective helper that produces the first character in
     * autoDecodeText.
     */
    private var intKeyC = 0
    /**
     * Grid table for autoDecodeString, read row-major. When non-null, it is first rewritten char
     * by char through a reflective helper before any lookup.
     */
    private var charData: CharArray? = null

    // Step counters: every update keeps the "even" ones even and the "odd" ones odd.
    private var decodeEvenCounter = 0
    /**
     * The decode counters are stepped only inside the two decoders, and no branch there reads
     * them, so their values never change a decoded string.
     */
    private var decodeOddCounter = 0
    /**
     * evenCounter and oddCounter are shared by all matchers, and each matcher picks its path from
     * their parity. The updates are not synchronized, so concurrent callers interleave the steps.
     */
    private var evenCounter = 0
    private var oddCounter = 0

    /**
     * The ten patterns are vals assigned exactly once in init, so every matcher reuses one
     * compiled Regex rather than recompiling per call.
     */
    private val firstPattern: Regex
    private val secondPattern: Regex
    private val thirdPattern: Regex
    private val fourthPattern: Regex
    private val fifthPattern: Regex
    private val sixthPattern: Regex
    private val seventhPattern: Regex
    private val eighthPattern: Regex
    private val ninthPattern: Regex
    private val tenthPattern: Regex

    /**
     * The order matters: initEncodedKeys and initFields must fill the tables and keys before the
     * first decoder call reads them. The counters are set to their starting parities in between.
     */
    init {
        initEncodedKeys()
        decodeEvenCounter = 0
        decodeOddCounter = 1
        evenCounter = 0
        oddCounter = 1
        initFields()

        // Each decoder returns Unit and writes its string into out[0], so a fresh one-slot array
        // is allocated for every pattern. The length and shift values are computed from platform
        // calls at run time.
        var length = 78 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
        var shift = (ExpandableListView.getPackedPositionType(0L) + 68).toByte()
        var out = arrayOfNulls<Any>(1)
        autoDecodeString(length, shift, "", out)
        // intern() swaps the decoded text for the canonical pooled String before Regex compiles
        // it.
        firstPattern = Regex((out[0] as String).intern())

        length = 193 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
        shift = (72 - SystemClock.uptimeMillis().compareTo(0L)).toByte()
        out = arrayOfNulls(1)
        autoDecodeString(length, shift, "", out)
        secondPattern = Regex((out[0] as String).intern())

        length = 84 - Process.getElapsedCpuTime().compareTo(0L)
        shift = (86 - PointF.length(0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }).toByte()
        out = arrayOfNulls(1)
        autoDecodeString(length, shift, "", out)
        thirdPattern = Regex((out[0] as String).intern())

        // autoDecodeText takes a start position, an XOR key, an addend, a seed for the length
        // helper and a seed for the first-character helper. Each is recomputed here for the fourth
        // pattern.
        var start = 2036209969 - View.resolveSize(0, 0)
        var xorKey = View.getDefaultSize(0, 0).toByte()
        var addend = (89 - Process.getGidForName("")).toShort()
        var lengthSeed = TextUtils.indexOf("", '0', 0) - 18
        var firstSeed = Color.blue(0) + 874180569
        out = arrayOfNulls(1)
        autoDecodeText(start, xorKey, addend, lengthSeed, firstSeed, out)
        fourthPattern = Regex((out[0] as String).intern())

        start = Color.green(0) + 2036209985
        xorKey = Color.alpha(0).toByte()
        addend = (-96 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)).toShort()
        lengthSeed = Color.rgb(0, 0, 0) + 16777195
        firstSeed = (ViewConfiguration.getJumpTapTimeout() shr 16) + 874180569
        out = arrayOfNulls(1)
        autoDecodeText(start, xorKey, addend, lengthSeed, firstSeed, out)
        fifthPattern = Regex((out[0] as String).intern())

        length = KeyEvent.keyCodeFromString("") + 10
        shift = (117 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toByte()
        out = arrayOfNulls(1)
        autoDecodeString(length, shift, "", out)
        sixthPattern = Regex((out[0] as String).intern())

        start = SystemClock.elapsedRealtime().compareTo(0L) + 2036209998
        xorKey = (ViewConfiguration.getWindowTouchSlop() shr 8).toByte()
        addend = (Process.getElapsedCpuTime().compareTo(0L) + 46).toShort()
        lengthSeed = -20 - ViewConfiguration.getScrollFriction().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }
        firstSeed = View.MeasureSpec.getMode(0) + 874180569
        out = arrayOfNulls(1)
        autoDecodeText(start, xorKey, addend, lengthSeed, firstSeed, out)
        seventhPattern = Regex((out[0] as String).intern())

        length = 26 - KeyEvent.getDeadChar(0, 0)
        shift = (ViewConfiguration.getKeyRepeatDelay() shr 16).toByte()
        out = arrayOfNulls(1)
        autoDecodeString(length, shift, "", out)
        eighthPattern = Regex((out[0] as String).intern())

        length = CdmaCellLocation.convertQuartSecToDecDegrees(0).let { if (it > 0.0) 1 else if (it == 0.0) 0 else -1 } + 32
        shift = (KeyEvent.getDeadChar(0, 0) + 24).toByte()
        out = arrayOfNulls(1)
        autoDecodeString(length, shift, "", out)
        ninthPattern = Regex((out[0] as String).intern())

        length = ExpandableListView.getPackedPositionType(0L) + 2
        shift = (ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 46).toByte()
        out = arrayOfNulls(1)
        autoDecodeString(length, shift, "", out)
        tenthPattern = Regex((out[0] as String).intern())

        // Leaves oddCounter odd, because even + 47 is odd and % 128 keeps parity, so the parity
        // rule holds when the first matcher runs.
        oddCounter = (evenCounter + 47) % 128
    }

    @JvmStatic
    fun matchesFirstPattern(sequence: CharSequence): Boolean {
        // Regex.matches requires the whole sequence to match, not a substring. The counter steps
        // (odd + 95, then even + 77) keep both parities intact.
        evenCounter = (oddCounter + 95) % 128
        val matches = firstPattern.matches(sequence)
        oddCounter = (evenCounter + 77) % 128
        return matches
    }

    @JvmStatic
    fun isValidEmail(email: CharSequence): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    @JvmStatic
    fun getFourthPattern(): Regex {
        // Returns the compiled Regex itself, so callers can run find or replace with it. next is
        // evenCounter + 3, which is odd while the parity rule holds, so the function reaches the
        // return.
        val counter = evenCounter
        val regex = fourthPattern
        val next = counter + 3
        oddCounter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return regex
    }

    @JvmStatic
    fun matchesFifthPattern(sequence: CharSequence): Boolean {
        // The two constants sum to 0 (-418969634 + 418969634), so dispatch's condition is not 1
        // and it falls through to dispatchDefault, which tests the fifth pattern. The time-based
        // seed cancels out of that sum.
        return dispatch(arrayOf<Any?>(sequence), -418969634, 418969634, System.currentTimeMillis().toInt()) as Boolean
    }

    @JvmStatic
    fun matchesSeventhPattern(sequence: CharSequence): Boolean {
        // Whole-sequence match. The steps odd + 107 (giving even) and even + 83 (giving odd) keep
        // the parity rule.
        evenCounter = (oddCounter + 107) % 128
        val matches = seventhPattern.matches(sequence)
        oddCounter = (evenCounter + 83) % 128
        return matches
    }

    /**
     * Decodes a string with a pairwise character-grid cipher; the grid lookups go through reflective helpers.
     */
    private fun autoDecodeString(length: Int, shift: Byte, encoded: String?, out: Array<Any?>) {
        // encoded is nullable, but every later read uses chars!!, so a null input reaches those
        // reads only as a NullPointerException once length is positive.
        val chars = encoded?.toCharArray()
        val state = DecodeState()
        // When charData is present, each grid char is first rewritten through the cached
        // int-to-char helper. The replaced table is local and never written back to charData.
        var table = charData
        val intType = Int::class.javaPrimitiveType
        if (table != null) {
            decodeEvenCounter = (decodeOddCounter + 7) % 128
            val tableSize = table.size
            val decodedTable = CharArray(tableSize)
            for (index in 0 until tableSize) {
                decodeOddCounter = (decodeEvenCounter + 19) % 128
                val tableChar = table[index]
                val decodedChar = try {
                    val arguments = arrayOf<Any?>(tableChar.code)
                    val cache = ReflectionHelper.methodCache
                    // Every reflective helper follows the same pattern: look up by an int key in
                    // ReflectionHelper.methodCache, and on a miss resolve the owning class, build
                    // the name with decodeName, call getMethod and store the result. Later calls
                    // skip the resolution.
                    var method = cache[1371610146]
                    if (method == null) {
                        val classKey = ((ViewConfiguration.getJumpTapTimeout() shr 16) + 31181).toChar()
                        val classLength = 44 - View.getDefaultSize(0, 0)
                        val owner = ReflectionHelper.resolveClass(
                            classKey,
                            classLength,
                            2118 - TypedValue.complexToFraction(0, 0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }
                        ) as Class<*>
                        val count: Byte = 0
                        val start: Byte = count
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(count.toInt(), start.toShort(), start.toInt(), nameOut)
                        method = owner.getMethod(nameOut[0] as String, intType)
                        cache[1371610146] = method
                    }
                    (method as Method).invoke(null, *arguments) as Char
                } catch (e: Throwable) {
                    // Reflection wraps a helper's own exception, and throwing its cause rethrows
                    // the original. Any other Throwable without a cause is rethrown unchanged.
                    throw e.cause ?: e
                }
                decodedTable[index] = decodedChar
            }
            table = decodedTable
        }
        // gridChar.code is the grid width: a row r and column c index the table at r * width + c.
        // For example, width 5, row 1 and column 3 give index 8.
        val gridChar = try {
            val arguments = arrayOf<Any?>(charKey.code)
            val cache = ReflectionHelper.methodCache
            var method = cache[1371610146]
            if (method == null) {
                val classKey = ((Process.myPid() shr 22) + 31181).toChar()
                val owner = ReflectionHelper.resolveClass(
                    classKey,
                    Process.getElapsedCpuTime().compareTo(0L) + 43,
                    2118 - (KeyEvent.getMaxKeyCode() shr 16)
                ) as Class<*>
                val count: Byte = 0
                val start: Byte = count
                val nameOut = arrayOfNulls<Any>(1)
                decodeName(count.toInt(), start.toShort(), start.toInt(), nameOut)
                method = owner.getMethod(nameOut[0] as String, intType)
                cache[1371610146] = method
            }
            (method as Method).invoke(null, *arguments) as Char
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val result = CharArray(length)
        val pairEnd: Int
        // The pairwise cipher needs pairs, so an odd length leaves the final char out of the pair
        // loop and decodes it alone as its code minus shift. For example, length 7 gives pairEnd
        // 6.
        if (length % 2 != 0) {
            pairEnd = length - 1
            result[pairEnd] = (chars!![pairEnd].code - shift).toChar()
            decodeOddCounter = (decodeEvenCounter + 117) % 128
        } else {
            pairEnd = length
        }
        // state.index walks 0, 2, 4 … up to pairEnd. The loop is skipped when fewer than two chars
        // can be paired.
        if (pairEnd > 1) {
            decodeEvenCounter = (decodeOddCounter + 19) % 128
            state.index = 0
            while (true) {
                var position = state.index
                if (position >= pairEnd) {
                    break
                }
                decodeOddCounter = (decodeEvenCounter + 11) % 128
                val first = chars!![position]
                state.firstChar = first
                val second = chars[position + 1]
                state.secondChar = second
                // Identical chars in a pair bypass the grid and are each decoded by subtracting
                // shift. For example, code 100 with shift 3 gives 97.
                if (first == second) {
                    result[position] = (first.code - shift).toChar()
                    position++
                    result[position] = (second.code - shift).toChar()
                } else {
                    val cache = ReflectionHelper.methodCache
                    // This helper receives the shared state and the width, and its int result is
                    // compared with state.secondColumn. The row and column fields read from state
                    // afterwards are used as they stand after the call.
                    val columnCheck = try {
                        val arguments = arrayOfNulls<Any>(13)
                        arguments[12] = state
                        arguments[11] = gridChar.code
                        arguments[10] = state
                        arguments[9] = state
                        arguments[8] = gridChar.code
                        arguments[7] = state
                        arguments[6] = state
                        arguments[5] = gridChar.code
                        arguments[4] = state
                        arguments[3] = state
                        arguments[2] = gridChar.code
                        arguments[1] = state
                        arguments[0] = state
                        var method = cache[473933083]
                        if (method == null) {
                            val classKey = (42136 - ExpandableListView.getPackedPositionGroup(0L)).toChar()
                            val classLength = (Process.myTid() shr 22) + 33
                            val owner = ReflectionHelper.resolveClass(
                                classKey,
                                classLength,
                                1955 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)
                            ) as Class<*>
                            val count: Byte = 0
                            val start = (count + 1).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeName(count.toInt(), start.toShort(), (start - 1).toByte().toInt(), nameOut)
                            val name = nameOut[0] as String
                            val types = arrayOfNulls<Class<*>>(13)
                            types[0] = Any::class.java
                            types[1] = Any::class.java
                            types[2] = intType
                            types[3] = Any::class.java
                            types[4] = Any::class.java
                            types[5] = intType
                            types[6] = Any::class.java
                            types[7] = Any::class.java
                            types[8] = intType
                            types[9] = Any::class.java
                            types[10] = Any::class.java
                            types[11] = intType
                            types[12] = Any::class.java
                            method = owner.getMethod(name, *types)
                            cache[473933083] = method
                        }
                        (method as Method).invoke(null, *arguments) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val secondColumn = state.secondColumn
                    // When the helper's result equals the second column, the first output char
                    // comes from the index the next helper returns. The second comes from
                    // secondRow * width + secondColumn.
                    if (columnCheck == secondColumn) {
                        val shiftedIndex = try {
                            val arguments = arrayOfNulls<Any>(11)
                            arguments[10] = state
                            arguments[9] = gridChar.code
                            arguments[8] = state
                            arguments[7] = gridChar.code
                            arguments[6] = gridChar.code
                            arguments[5] = state
                            arguments[4] = state
                            arguments[3] = gridChar.code
                            arguments[2] = gridChar.code
                            arguments[1] = state
                            arguments[0] = state
                            var method = cache[1379583643]
                            if (method == null) {
                                val classKey = (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()
                                val owner = ReflectionHelper.resolveClass(
                                    classKey,
                                    TypedValue.complexToFraction(0, 0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 37,
                                    CdmaCellLocation.convertQuartSecToDecDegrees(0).let { if (it > 0.0) 1 else if (it == 0.0) 0 else -1 } + 3422
                                ) as Class<*>
                                // The name start for this helper comes from the size of
                                // encodedBytes, so initEncodedKeys must have run first, or the !!
                                // throws.
                                val start = encodedBytes!!.size.toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeName(0, start.toShort(), (start - 4).toByte().toInt(), nameOut)
                                val name = nameOut[0] as String
                                val types = arrayOfNulls<Class<*>>(11)
                                types[0] = Any::class.java
                                types[1] = Any::class.java
                                types[2] = intType
                                types[3] = intType
                                types[4] = Any::class.java
                                types[5] = Any::class.java
                                types[6] = intType
                                types[7] = intType
                                types[8] = Any::class.java
                                types[9] = intType
                                types[10] = Any::class.java
                                method = owner.getMethod(name, *types)
                                cache[1379583643] = method
                            }
                            (method as Method).invoke(null, *arguments) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondIndex = state.secondRow * gridChar.code + state.secondColumn
                        val target = state.index
                        result[target] = table!![shiftedIndex]
                        result[target + 1] = table[secondIndex]
                    } else {
                        val firstRow = state.firstRow
                        val secondRow = state.secondRow
                        // When both chars share a row, each column is moved by one through
                        // CipherMath.Index.shift with the width as its bound. The row is kept and
                        // the table is read at the new columns.
                        if (firstRow == secondRow) {
                            state.firstColumn = CipherMath.Index.shift(state.firstColumn, gridChar.code, 1, gridChar.code)
                            val firstColumn = state.firstColumn
                            state.secondColumn = CipherMath.Index.shift(secondColumn, gridChar.code, 1, gridChar.code)
                            val nextSecondColumn = state.secondColumn
                            val target = state.index
                            result[target] = table!![firstRow * gridChar.code + firstColumn]
                            result[target + 1] = table[secondRow * gridChar.code + nextSecondColumn]
                        } else {
                            // Different rows and columns: the chars swap columns. The first output
                            // is at firstRow with secondColumn, and the second at secondRow with
                            // firstColumn. For example, with width 4, rows 0 and 2 and columns 1
                            // and 3, the outputs come from indices 3 and 9.
                            val secondIndex = secondRow * gridChar.code + state.firstColumn
                            val target = state.index
                            result[target] = table!![firstRow * gridChar.code + secondColumn]
                            result[target + 1] = table[secondIndex]
                        }
                    }
                }
                // Moves to the next pair. The index is kept in state because the reflective
                // helpers receive the same state object.
                state.index += 2
            }
        }
        // Every output char, including chars from the odd-length tail and from identical pairs, is
        // finally XORed with 0x359a. This step runs after all grid lookups.
        for (index in 0 until length) {
            result[index] = (result[index].code xor 0x359a).toChar()
        }
        out[0] = String(result)
    }

    /**
     * Decodes a string as running sums over byteData or shortData; length and start come from reflective helpers.
     */
    private fun autoDecodeText(start: Int, xorKey: Byte, addend: Short, lengthSeed: Int, firstSeed: Int, out: Array<Any?>) {
        // state carries the read position, the previous char and the loop count between this
        // method and its reflective helpers. builder accumulates the output chars.
        val state = TextState()
        val builder = StringBuilder()
        val keyA = intKeyA
        val intType = Int::class.javaPrimitiveType
        // The length helper maps lengthSeed and intKeyA to an int. A result of -1 means the real
        // length is stored in the data and must be read from there.
        var length = try {
            val arguments = arrayOfNulls<Any>(2)
            arguments[1] = keyA
            arguments[0] = lengthSeed
            val cache = ReflectionHelper.methodCache
            var method = cache[518462785]
            if (method == null) {
                val classKey = ((Process.getThreadPriority(0) + 20) shr 6).toChar()
                val owner = ReflectionHelper.resolveClass(
                    classKey,
                    AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 45,
                    1870 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                ) as Class<*>
                val count: Byte = 0
                val nameOut = arrayOfNulls<Any>(1)
                decodeName(count.toInt(), (count.toInt() or 0x17).toByte().toShort(), count.toInt(), nameOut)
                method = owner.getMethod(nameOut[0] as String, intType, intType)
                cache[518462785] = method
            }
            (method as Method).invoke(null, *arguments) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // fromData records whether the length came from the data. It also later adds 1 to the
        // starting read position.
        val fromData = if (length == -1) 1 else 0
        if (fromData != 0) {
            // This decoded copy is used only as a null check. The length read below takes its byte
            // from byteData again and applies XOR_MASK itself.
            var data = byteData
            if (data != null) {
                decodeEvenCounter = (decodeOddCounter + 73) % 128
                val size = data.size
                val decoded = ByteArray(size)
                for (index in 0 until size) {
                    val raw = data[index]
                    val value = try {
                        val arguments = arrayOf<Any?>(raw.toInt())
                        val cache = ReflectionHelper.methodCache
                        var method = cache[-532552691]
                        if (method == null) {
                            val classKey = ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 6323).toChar()
                            val classLength = 77 - (ViewConfiguration.getScrollBarSize() shr 8)
                            val owner = ReflectionHelper.resolveClass(
                                classKey,
                                classLength,
                                ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 1532
                            ) as Class<*>
                            val count: Byte = 0
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeName(count.toInt(), (count.toInt() or 0x15).toByte().toShort(), count.toInt(), nameOut)
                            method = owner.getMethod(nameOut[0] as String, intType)
                            cache[-532552691] = method
                        }
                        (method as Method).invoke(null, *arguments) as Byte
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[index] = value
                }
                data = decoded
            }
            if (data != null) {
                val rawData = byteData
                val keyB = intKeyB
                // The position helper turns start and intKeyB into the index of the stored length
                // byte.
                val position = try {
                    val arguments = arrayOfNulls<Any>(2)
                    arguments[1] = keyB
                    arguments[0] = start
                    val cache = ReflectionHelper.methodCache
                    var method = cache[518462785]
                    if (method == null) {
                        val owner = ReflectionHelper.resolveClass(
                            (1 - AudioTrack.getMaxVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }).toChar(),
                            ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 44,
                            ExpandableListView.getPackedPositionChild(0L) + 1871
                        ) as Class<*>
                        val count: Byte = 0
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(count.toInt(), (count.toInt() or 0x17).toByte().toShort(), count.toInt(), nameOut)
                        method = owner.getMethod(nameOut[0] as String, intType, intType)
                        cache[518462785] = method
                    }
                    (method as Method).invoke(null, *arguments) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Length = (masked byte + masked intKeyA), truncated to a signed byte, so stored
                // lengths above 127 wrap to negatives and skip decoding. For example, masked
                // values 10 and 5 give 15.
                length = ((rawData!![position].toLong() xor XOR_MASK).toInt().toByte()
                        + (intKeyA.toLong() xor XOR_MASK).toInt()).toByte().toInt()
            } else {
                // The short path indexes shortData at start + masked intKeyB and wraps the sum at
                // 16 bits instead of 8.
                length = ((shortData!![start + (intKeyB.toLong() xor XOR_MASK).toInt()].toLong() xor XOR_MASK).toInt().toShort()
                        + (intKeyA.toLong() xor XOR_MASK).toInt()).toShort().toInt()
            }
        }
        // A zero or negative length yields an empty string in out[0].
        if (length > 0) {
            // Reading starts at the far end of the span, start + length − 2 + masked intKeyB, and
            // moves down by one per char. A length taken from data shifts the span up by one.
            val basePosition = start + length - 2 + (intKeyB.toLong() xor XOR_MASK).toInt()
            val extra: Int
            if (fromData != 1) {
                extra = 0
            } else {
                decodeEvenCounter = (decodeOddCounter + 111) % 128
                extra = 1
            }
            state.position = basePosition + extra
            val keyC = intKeyC
            // The first char is produced by the helper from state, firstSeed and intKeyC. Its
            // result is cast to StringBuilder, and state.index is appended to it.
            val firstResult = try {
                val arguments = arrayOfNulls<Any>(4)
                arguments[3] = builder
                arguments[2] = keyC
                arguments[1] = firstSeed
                arguments[0] = state
                val cache = ReflectionHelper.methodCache
                var method = cache[-566690819]
                if (method == null) {
                    val owner = ReflectionHelper.resolveClass(
                        (44414 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar(),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 48,
                        1789 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                    ) as Class<*>
                    val count: Byte = 0
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeName(count.toInt(), (count.toInt() or 0xf).toByte().toShort(), count.toInt(), nameOut)
                    method = owner.getMethod(nameOut[0] as String, Any::class.java, intType, intType, Any::class.java)
                    cache[-566690819] = method
                }
                (method as Method).invoke(null, *arguments)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (firstResult as StringBuilder).append(state.index)
            state.previous = state.index
            // A masked copy is built here, and only its non-null result is kept. It decides
            // hasData before the loop, while the loop reads byteData or shortData directly.
            var data = byteData
            if (data != null) {
                val size = data.size
                val decoded = ByteArray(size)
                for (index in 0 until size) {
                    decoded[index] = (data[index].toLong() xor XOR_MASK).toInt().toByte()
                }
                data = decoded
            }
            val hasData = if (data != null) 1 else 0
            state.count = 1
            // Chars are emitted until count reaches length, so the output holds exactly length
            // chars: the first from the helper and the rest from the loop.
            while (state.count < length) {
                var tick = (decodeOddCounter + 5) % 128
                decodeEvenCounter = tick
                if (hasData != 0) {
                    tick += 111
                    decodeOddCounter = tick % 128
                    val value = (byteData!![state.position--].toLong() xor XOR_MASK).toInt().toByte()
                    // Each char is the previous code plus ((value + addend) truncated, XOR
                    // xorKey), wrapped to a char. For example, previous 65, value 3, addend 2 and
                    // xorKey 1 give 65 + (5 xor 1) = 69.
                    state.index = (state.previous.code + ((value + addend).toByte().toInt() xor xorKey.toInt())).toChar()
                } else {
                    val value = (shortData!![state.position--].toLong() xor XOR_MASK).toInt().toShort()
                    state.index = (state.previous.code + ((value + addend).toShort().toInt() xor xorKey.toInt())).toChar()
                }
                builder.append(state.index)
                state.previous = state.index
                state.count++
            }
        }
        // out[0] receives the built text, and the init block turns it into a Regex.
        out[0] = builder.toString()
    }

    @JvmStatic
    fun matchesFourthPattern(sequence: CharSequence): Boolean {
        // oddCounter is odd, so step is even and the match is evaluated once on the second path.
        // next = even + 23 is odd, so the return is reached.
        val step = oddCounter + 93
        evenCounter = step % 128
        if (step % 2 != 0) {
            fourthPattern.matches(sequence)
            throw NullPointerException()
        }
        val matches = fourthPattern.matches(sequence)
        val next = evenCounter + 23
        oddCounter = next % 128
        if (next % 2 == 0) {
            55 / 0
        }
        return matches
    }

    @JvmStatic
    fun matchesSixthPattern(sequence: CharSequence): Boolean {
        // step = even + 117 is odd, so the else branch computes the match. next = even + 49 is
        // odd, and the result is returned.
        val step = evenCounter + 117
        oddCounter = step % 128
        val matches: Boolean
        if (step % 2 == 0) {
            matches = sixthPattern.matches(sequence)
            4 / 0
        } else {
            matches = sixthPattern.matches(sequence)
        }
        val next = evenCounter + 49
        oddCounter = next % 128
        if (next % 2 == 0) {
            65 / 0
        }
        return matches
    }

    @JvmStatic
    fun containsTenthPattern(sequence: CharSequence): Boolean {
        // Unlike the other matchers, this one uses containsMatchIn, so a match anywhere inside the
        // sequence is enough.
        evenCounter = (oddCounter + 105) % 128
        val pattern = tenthPattern
        val found = pattern.containsMatchIn(sequence)
        evenCounter = (oddCounter + 97) % 128
        return found
    }

    @JvmStatic
    fun matchesNinthPattern(sequence: CharSequence): Boolean {
        // Whole-sequence match. next = even + 63 is odd, so the result is returned.
        oddCounter = (evenCounter + 115) % 128
        val matches = ninthPattern.matches(sequence)
        val next = evenCounter + 63
        oddCounter = next % 128
        if (next % 2 == 0) {
            3 / 0
        }
        return matches
    }

    @JvmStatic
    fun matchesEighthPattern(sequence: CharSequence): Boolean {
        // Whole-sequence match. next = even + 57 is odd, so the function reaches the return.
        evenCounter = (oddCounter + 3) % 128
        val matches = eighthPattern.matches(sequence)
        val next = evenCounter + 57
        oddCounter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return matches
    }

    /**
     * The mixed boolean-arithmetic condition equals first + second: 1 selects the third pattern,
     * anything else the fifth.
     */
    @JvmStatic
    fun dispatch(args: Array<Any?>, first: Int, second: Int, seed: Int): Any {
        // Per bit, the three OR/NOT terms sum to first + second for every seed bit. That gives 376
        // × (first + second) − 375 × (first + second), so seed never affects which branch runs,
        // and 32-bit overflow keeps the identity.
        val notFirst = first.inv()
        val neitherBits = (first or second).inv()
        if ((second or (seed or notFirst).inv()) * 376
            + (((first or seed.inv()).inv() or neitherBits) * -376
                    + (((second.inv() or notFirst).inv() or seed or neitherBits) * 376
                    + (second * -375 + first * -375))) != 1
        ) {
            return dispatchDefault(args)
        }
        // args[0] must be a CharSequence, or the cast throws ClassCastException. Only the first
        // element of args is read.
        val sequence = args[0] as CharSequence
        oddCounter = (evenCounter + 65) % 128
        val matches = thirdPattern.matches(sequence)
        oddCounter = (evenCounter + 107) % 128
        return matches
    }

    @JvmStatic
    fun matchesSecondPattern(sequence: CharSequence): Boolean {
        // step = odd + 95 is even, so the else branch computes the match. next = odd + 39 is even,
        // so the return is reached.
        val step = oddCounter + 95
        evenCounter = step % 128
        val matches: Boolean
        if (step % 2 != 0) {
            matches = secondPattern.matches(sequence)
            65 / 0
        } else {
            matches = secondPattern.matches(sequence)
        }
        val next = oddCounter + 39
        evenCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return matches
    }

    /**
     * Reached from dispatch whenever first + second is not 1. next = odd + 97 is even, so the
     * fifth pattern's result is returned.
     */
    private fun dispatchDefault(args: Array<Any?>): Any {
        val sequence = args[0] as CharSequence
        evenCounter = (oddCounter + 125) % 128
        val matches = fifthPattern.matches(sequence)
        val next = oddCounter + 97
        evenCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return matches
    }

    @JvmStatic
    fun initFields() {
        // These values are read by both decoders, so calling this again after init does not change
        // patterns that are already compiled. The decoders themselves run only in init.
        charData = CharArray(0)
        charKey = '\uec6e'
        intKeyB = -178724174
        intKeyA = 1945699417
        intKeyC = -1206119176
        byteData = ByteArray(0)
    }

    @JvmStatic
    fun matchesThirdPattern(sequence: CharSequence): Boolean {
        // The constants sum to 1 (-806859780 + 806859781), so dispatch takes its direct branch and
        // tests the third pattern.
        return dispatch(arrayOf<Any?>(sequence), -806859780, 806859781, System.currentTimeMillis().toInt()) as Boolean
    }

    /**
     * Builds a reflective method name from running sums over encodedBytes; each byte becomes one char.
     */
    private fun decodeName(count: Int, start: Short, offset: Int, out: Array<Any?>) {
        // The output has count × 3 + 1 bytes. Its first byte is 121 − start, and each later byte
        // adds encodedBytes at a position that starts from 4 − 2 × offset. With count 0, as in
        // every call here, the name is a single char and the table is never read.
        var index = 3 - offset * 2
        val table = encodedBytes
        var value = 121 - start
        val size = count * 3 + 1
        val bytes = ByteArray(size)
        var position: Int
        if (table == null) {
            value += index
            position = 0
        } else {
            position = 0
        }
        // Each pass stores the running value as a byte, then adds the next table entry. The bytes
        // are decoded as ISO-8859-1, so each byte maps to exactly one char.
        while (true) {
            index++
            bytes[position] = value.toByte()
            if (++position == size) {
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            value = table!![index] + value
        }
    }

    @JvmStatic
    fun initEncodedKeys() {
        // This must run before initFields and before any decoder call, because decodeName and
        // autoDecodeString read encodedBytes. init calls it first for that reason.
        encodedBytes = ByteArray(0)
        encodedKey = 165
    }
}
