/*
 * Backs a phone-number question in a dynamic form. Each text change stores the answer and looks up
 * a country name. A button click either turns on validation or emits a Next action. Both steps
 * parse with libphonenumber, using regionCode as the default region for numbers without a leading
 * plus sign. Fixed strings, such as log prefixes and the initial answer, come from decode, which
 * reaches its helper methods by reflection and keeps them in the shared ReflectionCache.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.ReflectionCache
import com.telrofen.welcome_sdk.data.local.CountryIso2
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.ActionEvent
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsPhoneInputUiState
import timber.log.Timber as Logger
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.lang.reflect.Method

/**
 * Holds the countries used to turn a parsed number's region code into a display name; regionCode
 * is passed to both parse calls.
 */
class FormsPhoneInputViewModel(
    state: FormsPhoneInputUiState,
    private val countries: List<CountryIso2>,
    private val phoneUtil: PhoneNumberUtil,
    private val regionCode: String,
) : BaseFormsViewModel<FormsPhoneInputUiState>(state) {

    init {
        // Replaces the answer from the incoming state with a deciphered, interned string before
        // any input arrives, so a click before typing validates that value.
        _state.value = _state.value.copy(answer = decode("", 2 - View.resolveSize(0, 0)).intern())
    }

    /**
     * Returns the region of the number's country calling code rather than a formatted number; for
     * example, a number starting +44 has country code 44, which libphonenumber maps to GB. A parse
     * failure is logged and gives null, so findCountryName then yields no country.
     */
    private fun parseAndFormat(s: String): String? {
        try {
            val phoneNumber = phoneUtil.parse(s, regionCode)
            return phoneUtil.getRegionCodeForCountryCode(phoneNumber.countryCode)
        } catch (e: NumberParseException) {
            Logger.d(decode("", Color.blue(0) + 33).intern() + e)
        }
        return null
    }

    private fun isValidPhone(): Boolean {
        // Validates the stored answer rather than the raw text last typed; a number that cannot be
        // parsed counts as invalid instead of throwing.
        return try {
            val phoneNumber = phoneUtil.parse(_state.value.answer, regionCode)
            phoneUtil.isValidNumber(phoneNumber)
        } catch (e: NumberParseException) {
            Logger.d(decode("", TextUtils.lastIndexOf("", '0') + 34).intern() + e)
            false
        }
    }

    override fun onButtonClicked() {
        // An invalid number sets shouldValidate so the view can show its error, and only a valid
        // one emits Next.
        if (!isValidPhone()) {
            _state.value = _state.value.copy(shouldValidate = true)
        } else {
            _state.value = _state.value.copy(actionEvent = ActionEvent.Next)
        }
    }

    override fun onTextChanged(s: String) {
        // Empty input is swapped for a deciphered default in the stored answer, but the country
        // lookup below still uses the raw text, and shouldValidate is cleared so an earlier error
        // goes away while typing.
        val answer = s.ifEmpty {
            val length = PointF.length(0.0f, 0.0f)
            decode("", (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 1).intern()
        }

        _state.value = _state.value.copy(
            answer = answer,
            countryName = findCountryName(s),
            shouldValidate = false
        )
    }

    private fun findCountryName(s: String): String? {
        return parseAndFormat(s)?.let { region ->
            countries.find { it.iso2 == region }?.countryName
        }
    }

    companion object {
        // Keys of the string cipher
        private const val FIRST_MIX_KEY = '\u1074'
        private const val FIRST_ROUND_KEY = '\uc890'
        private const val SECOND_MIX_KEY = '\u2e9c'
        private const val SECOND_ROUND_KEY = '\u453f'

        /**
         * Byte steps that methodName adds one after another to its running value.
         */
        private val methodNameTable = byteArrayOf()

        /**
         * Deciphers an encrypted string in blocks of two characters, running 16 rounds per block
         * through helper methods looked up by reflection, and cuts the result to [length].
         */
        private fun decode(encoded: String, length: Int): String {
            val source = encoded.toCharArray()
            val state = DecodeState()
            val result = CharArray(source.size)
            state.index = 0
            val block = CharArray(2)
            val intType = Int::class.java
            // Reads the encoded text two characters at a time, so its length must be even;
            // state.index is moved on only by the reflected helper at the end of each block, which
            // is what lets this loop end.
            while (state.index < source.size) {
                val start = state.index
                block[0] = source[start]
                block[1] = source[start + 1]
                // The round sum starts at 58224 and drops by 40503 after each of the 16 rounds,
                // wrapping as Int arithmetic.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    val first = block[0]
                    // Mixes the first character with the round sum and a key-derived value; the
                    // helper combines this with the shift and FIRST_ROUND_KEY to give the new
                    // second character.
                    val firstMix = (first.code + sum) xor
                        ((first.code shl 4) + (FIRST_MIX_KEY.code.toLong() xor 0x2c3d7ae1ad7749dL).toInt().toChar().code)
                    val firstShift = first.code ushr 5
                    block[1] = try {
                        val args = arrayOf<Any?>(block[1].code, firstMix, firstShift, FIRST_ROUND_KEY.code)
                        val methods = ReflectionCache.methodCache
                        // The helper Method is resolved once and stored in the shared cache under
                        // a fixed key; later calls, including the second half-round, reuse it.
                        var method = methods[1571858007]
                        if (method == null) {
                            val owner = ReflectionCache.resolveClass(
                                ExpandableListView.getPackedPositionType(0L).toChar(),
                                37 - Color.argb(0, 0, 0, 0),
                                3422 - Drawable.resolveOpacity(0, 0)
                            ) as Class<*>
                            method = owner.getMethod(methodName(0, 0, 1), intType, intType, intType, intType)
                            methods[1571858007] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps exceptions thrown inside the helper, so the cause is
                        // rethrown when present to surface the helper's own error.
                        throw e.cause ?: e
                    }

                    val second = block[1]
                    val secondMix = (second.code + sum) xor
                        ((second.code shl 4) + (SECOND_MIX_KEY.code.toLong() xor 0x2c3d7ae1ad7749dL).toInt().toChar().code)
                    val secondShift = second.code ushr 5
                    // The second half-round feeds the just-updated second character back into the
                    // first, using the second pair of keys.
                    block[0] = try {
                        val args = arrayOf<Any?>(block[0].code, secondMix, secondShift, SECOND_ROUND_KEY.code)
                        val methods = ReflectionCache.methodCache
                        var method = methods[1571858007]
                        if (method == null) {
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val owner = ReflectionCache.resolveClass(
                                KeyEvent.normalizeMetaState(0).toChar(),
                                37 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1),
                                ExpandableListView.getPackedPositionChild(0L) + 3423
                            ) as Class<*>
                            method = owner.getMethod(methodName(0, 0, 1), intType, intType, intType, intType)
                            methods[1571858007] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    sum -= 40503
                    round++
                }

                val index = state.index
                // Writes the deciphered pair at the block's start position before the index is
                // advanced.
                result[index] = block[0]
                result[index + 1] = block[1]
                // Moves the decode state on to the next block
                try {
                    // Passes the same state object as both arguments; this helper has its own
                    // cache key and a two-Object signature.
                    val args = arrayOf<Any?>(state, state)
                    val methods = ReflectionCache.methodCache
                    var method = methods[-1973798904]
                    if (method == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val owner = ReflectionCache.resolveClass(
                            (1 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar(),
                            46 - Color.alpha(0),
                            2072 - (android.os.Process.myTid() shr 22)
                        ) as Class<*>
                        method = owner.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                        methods[-1973798904] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Keeps only the first length characters of the deciphered buffer.
            return String(result, 0, length)
        }

        /** Builds the name of a reflected helper method from [methodNameTable]. */
        private fun methodName(seed: Byte, offsetSeed: Int, valueSeed: Byte): String {
            // Derives the first byte, the table offset and the output length from the seeds. Each
            // pass writes the current value, stops once length bytes exist, and otherwise adds the
            // next table byte. Because the write comes before the table read, a length of one
            // returns without touching the table.
            var value = 70 - valueSeed * 4
            var offset = 4 - offsetSeed * 3
            val table = methodNameTable
            val length = 1 - seed * 3
            val bytes = ByteArray(length)
            var position = 0
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    // ISO-8859-1 maps each byte to exactly one character.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += table[offset]
                offset++
                position = next
            }
        }
    }
}
