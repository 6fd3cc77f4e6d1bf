/*
 * Reformats the text of an editable field as a phone number while the user types, using a
 * PhoneInputFormatter built for one region. afterTextChanged feeds every non-separator character
 * through the formatter, replaces the whole text with the result and moves the cursor to where the
 * remembered character ended up. beforeTextChanged and onTextChanged reset the formatter when a
 * separator is removed or typed, and the flag they set makes later afterTextChanged calls leave
 * the text alone. A companion helper builds strings from a shared character table through
 * reflected methods that it caches by integer key.
 */
package com.telrofen.welcome_sdk.ui.phone_number

import android.content.Context
import android.media.AudioTrack
import android.os.Process
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.DecodeCursor
import com.telrofen.welcome_sdk.DecoderRegistry
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.lang.reflect.Method
import java.util.Locale
import phoneformat.PhoneInputFormatter

/**
 * countryCode defaults to the default locale's country; metadata and the formatter are created
 * only for a non-null region.
 */
class MyPhoneNumberFormattingTextWatcher constructor(
    context: Context,
    countryCode: String? = Locale.getDefault().country
) : TextWatcher {
    private val phoneUtil: PhoneNumberUtil
    private val formatter: PhoneInputFormatter
    /**
     * True only while afterTextChanged writes its own output, so the callbacks that s.replace
     * triggers return early instead of formatting again.
     */
    private var isReplacing = false
    private var fullFormatted = false
    /**
     * Set by resetFormatter; while true all three callbacks return early, and afterTextChanged
     * clears it only when it sees text exactly one character long.
     */
    private var skipNextChange = false

    /**
     * Constructs the phone number formatting text watcher.
     * This will load the phone number metadata based on the `Context`.
     *
     * @param context the context to get access to the phone number metadata
     * @param countryCode the initial country code for formatting
     */
    init {
        val region: String? = countryCode
        if (region != null) {
            phoneUtil = PhoneNumberUtil.createInstance(context)
            formatter = PhoneInputFormatter(region, phoneUtil)
        } else {
            val `object` = arrayOfNulls<Any>(1)
            decodeString("", false, intArrayOf(), `object`)
            throw IllegalArgumentException((`object`[0] as String).intern())
        }
    }

    /**
     * Formats the specified character.
     * @param nextChar the next character of the phone number to format
     * @param rememberPosition whether the cursor position is to be remembered at this character
     * @return the formatted phone number
     */
    private fun formatChar(nextChar: Char, rememberPosition: Boolean): String {
        // Storing the output in currentOutput lets afterTextChanged map the remembered input
        // position onto the formatted text.
        val str = formatter.inputChar(nextChar, rememberPosition)
        formatter.currentOutput = str
        return str
    }

    /**
     * Formatter should be reset in case when some of existing number is partially deleted.
     * Else the reformatted number might doesn't have necessary separators
     */
    private fun resetFormatter() {
        skipNextChange = true
        formatter.clear()
    }

    /**
     * Formats the specified phone number.
     *
     * @param number the phone number to be formatted
     * @param selection the cursor position
     * @return the formatted phone number
     */
    private fun formatText(number: CharSequence, selection: Int): String? {
        // Index of the character just before the cursor.
        var rememberPosition = selection - 1
        // Each digit is held back one step, so the remember flag set at a separator attaches to
        // the last digit before it. For "12-3" with selection 3, index 2 sets the flag, and '2' is
        // fed with true when '3' arrives.
        var firstDigit = '\u0000'
        var lastCharacter = false
        var nextFormattedNumber: String? = null
        formatter.clear()
        for (i in 0 until number.length) {
            val nextChar = number[i]
            if (PhoneNumberUtils.isNonSeparator(nextChar)) {
                if (firstDigit != '\u0000') {
                    nextFormattedNumber = formatChar(firstDigit, lastCharacter)
                    lastCharacter = false
                }
                firstDigit = nextChar
            }
            if (i == rememberPosition) {
                lastCharacter = true
            }
        }
        // Feeds the last pending digit, which the loop never flushes.
        if (firstDigit != '\u0000') {
            nextFormattedNumber = formatChar(firstDigit, lastCharacter)
        }
        // Null when the text has no non-separator characters, so afterTextChanged then changes
        // nothing.
        return nextFormattedNumber
    }

    @Synchronized
    override fun afterTextChanged(s: Editable) {
        if (skipNextChange) {
            // Skipping continues after a reset until the text is exactly one character long.
            skipNextChange = s.length != 1
            return
        }
        if (isReplacing) {
            return
        }

        formatText(s, Selection.getSelectionEnd(s))?.let { number ->
            var res = 0
            // When the formatter could not format, the cursor goes back to its original position.
            if (!formatter.ableToFormat) {
                res = formatter.originalPosition
            } else {
                // Walks the output and advances i only on characters that match the accrued input,
                // so res stops just after the remembered input character. Input "1234", output
                // "123-4" and positionToRemember 3 give res 3, before the dash.
                var i = 0
                while (i < formatter.positionToRemember && res < formatter.currentOutput.length) {
                    if (formatter.accruedInput[i] == formatter.currentOutput[res]) {
                        i++
                    }
                    res++
                }
            }
            isReplacing = true
            s.replace(0, s.length, number, 0, number.length)
            // The cursor is moved only if the editable kept the text exactly as written.
            if (number == s.toString()) Selection.setSelection(s, res)
            isReplacing = false
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (isReplacing || skipNextChange) return
        // Here count is the number of old characters about to be replaced, so deleting a separator
        // resets the formatter.
        if (count > 0 && containsSeparator(s, start, count)) {
            resetFormatter()
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (isReplacing || skipNextChange) return
        // Here count is the number of new characters, so typing a separator resets the formatter.
        if (count > 0 && containsSeparator(s, start, count)) {
            resetFormatter()
        }
    }

    /**
     * An empty range returns false.
     */
    private fun containsSeparator(text: CharSequence, start: Int, count: Int): Boolean {
        for (i in start until start + count) {
            if (!PhoneNumberUtils.isNonSeparator(text[i])) {
                return true
            }
        }
        return false
    }

    companion object {
        private var lowerChars: ByteArray? = byteArrayOf()
        private var characters: CharArray? = charArrayOf()

        /**
         * NaN fails both comparisons and yields -1.
         */
        private fun compareToZero(value: Float): Int =
            if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

        /**
         * Invokes a static method that is looked up once and cached under the given key.
         * A failure is rethrown as its cause when it has one.
         */
        private fun invokeCached(key: Int, args: Array<Any?>, lookup: () -> Method): Any? {
            // The method is looked up only on a cache miss and is invoked as static with a null
            // receiver; a wrapped exception is rethrown as its cause.
            try {
                @Suppress("UNCHECKED_CAST")
                val cache = DecoderRegistry.methodCache as MutableMap<Any, Any>
                var method = cache[key]
                if (method == null) {
                    method = lookup()
                    cache[key] = method
                }
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /**
         * Decodes a string from the shared character table; `params` holds the table offset,
         * the length, the shift and the rotation of the characters.
         */
        private fun decodeString(data: String?, reverse: Boolean, params: IntArray, result: Array<Any?>) {
            // The order of steps matters: map the table, copy the slice, transform each character
            // by the data bytes, rotate, reverse, then subtract the shift.
            val bytes = data?.toByteArray(Charsets.ISO_8859_1)
            val cursor = DecodeCursor()
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            val intType = Int::class.javaPrimitiveType
            var table = characters
            if (table != null) {
                val decoded = CharArray(table.size)
                for (i in table.indices) {
                    // Each table character passes through the method cached under this key; the
                    // lookup lambda runs only the first time.
                    decoded[i] = invokeCached(551259601, arrayOf<Any?>(table[i].code)) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        (DecoderRegistry.resolveClass(
                            (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                            72 - View.resolveSize(0, 0),
                            compareToZero(maxVolume) + 120
                        ) as Class<*>).getMethod("", intType)
                    } as Char
                }
                table = decoded
            }
            var chars = CharArray(length)
            // Throws if offset plus length runs past the table.
            System.arraycopy(table, offset, chars, 0, length)
            if (bytes != null) {
                val decoded = CharArray(length)
                cursor.index = 0
                var previous = '\u0000'
                while (cursor.index < length) {
                    val i = cursor.index
                    // A byte of 1 selects one cached transform and any other value selects the
                    // other, so data must hold at least length bytes.
                    if (bytes[i].toInt() == 1) {
                        decoded[i] = invokeCached(-630908367, arrayOf<Any?>(chars[i].code, previous.code)) {
                            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            (DecoderRegistry.resolveClass(
                                ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                                76 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1),
                                267 - (ViewConfiguration.getTapTimeout() shr 16)
                            ) as Class<*>).getMethod("", intType, intType)
                        } as Char
                    } else {
                        decoded[i] = invokeCached(-1193249630, arrayOf<Any?>(chars[i].code, previous.code)) {
                            val owner = DecoderRegistry.resolveClass(
                                (Process.myPid() shr 22).toChar(),
                                (Process.myTid() shr 22) + 90,
                                1608 - View.MeasureSpec.getSize(0)
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeLabel(0, 1, 0, name)
                            owner.getMethod(name[0] as String, intType, intType)
                        } as Char
                    }
                    previous = decoded[cursor.index]
                    // advances the cursor
                    invokeCached(61910177, arrayOf<Any?>(cursor, cursor)) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val owner = DecoderRegistry.resolveClass(
                            (compareToZero(maxVolume) + 7807).toChar(),
                            84 - TextUtils.getOffsetBefore("", 0),
                            KeyEvent.getDeadChar(0, 0) + 1086
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeLabel(0, 0, 0, name)
                        owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                    }
                }
                chars = decoded
            }
            // Moves the first rotation characters to the end. For "abcde" and rotation 2, split is
            // 3 and the result is "cdeab"; rotation must not exceed length.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    reversed[cursor.index] = chars[length - cursor.index - 1]
                    cursor.index++
                }
                chars = reversed
            }
            // Lowers every character code by the shift, and only when the shift is positive.
            if (shift > 0) {
                cursor.index = 0
                while (cursor.index < length) {
                    chars[cursor.index] = chars[cursor.index] - params[2]
                    cursor.index++
                }
            }
            result[0] = String(chars)
        }

        /**
         * Builds a short name by accumulating the byte deltas of the table.
         */
        @Suppress("SameParameterValue")
        private fun decodeLabel(
            bandwidthIndex: Short,
            indicesIndex: Short,
            scrambleIndex: Byte,
            res: Array<Any?>
        ) {
            // With scrambleIndex 0 this is 1, so one byte is written and the loop breaks before
            // the table is read.
            val dictionaryNum = scrambleIndex.toInt() * 4 + 1

            var counter = 68 - indicesIndex
            val bandwidths = lowerChars
            val resultString = ByteArray(dictionaryNum)
            var i = 0
            // Start index into the table, lowered by 3 for each unit of bandwidthIndex.
            var j = 4 - bandwidthIndex * 3
            // A null table moves the start value and start index one step further.
            if (bandwidths == null) {
                counter += dictionaryNum
                j++
            }
            do {
                resultString[i++] = counter.toByte()
                if (i == dictionaryNum) {
                    break
                }
                counter += bandwidths!![j++].toByte()
            } while (true)
            // ISO-8859-1 maps each byte to exactly one character.
            res[0] = String(resultString, Charsets.ISO_8859_1)
        }
    }
}
