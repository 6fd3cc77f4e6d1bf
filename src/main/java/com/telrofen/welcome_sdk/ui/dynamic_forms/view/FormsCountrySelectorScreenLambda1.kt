/*
 * A Compose content lambda that draws the country selector hint text, together with companion
 * helpers that rebuild strings through methods found by reflection. The untyped invoke unboxes the
 * composer and change flags and passes them to the typed invoke, which either skips drawing or
 * calls V_2.b with the localized hint and a hint-styled text style. The companion holds the shared
 * INSTANCE, a byte table, a cipher key and counters that every call updates modulo 128.
 * decryptString gets method names from decodeName, caches the resolved Method objects in
 * ReflectionCache.methods under fixed integer keys, and makes two passes over a DecoderState.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import styles.TextStyles

import strings.StringLoader

import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration

import androidx.compose.material3.V_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.d_2

import com.telrofen.welcome_sdk.DecoderState
import com.telrofen.welcome_sdk.ReflectionCache
import com.telrofen.welcome_sdk.commons.theme.IncodeLegacyTheme

import resources.StringResources

import java.lang.reflect.Method

import kotlin.jvm.internal.Lambda

internal class FormsCountrySelectorScreenLambda1 : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        // The counters are always reduced modulo 128, so they stay within 0 to 127; with
        // invokeStep at 1 after init, this sets invokeFlow to 92.
        invokeFlow = (invokeStep + 91) % 128
        // The casts throw ClassCastException unless the first argument is a Composer and the
        // second is a Number.
        invoke(composer as Composer, (changed as Number).toInt())
        val result = Unit
        val step = invokeFlow + 17
        invokeStep = step % 128
        if (step % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return result
    }

    fun invoke(composer: Composer, changed: Int) {
        var flow = (invokeFlow + 85) % 128
        invokeStep = flow
        // Masking with 0xb keeps bits 0, 1 and 3 of the flags. Only an exact result of 2 lets the
        // composer skip drawing: changed 2 gives 2, while changed 3 gives 3 and falls through to
        // draw.
        if ((changed and 0xb) == 2) {
            flow += 75
            invokeFlow = flow % 128
            if (flow % 2 != 0) {
                (composer as d_2).x()
                throw NullPointerException()
            }
            val composerImpl = composer as d_2
            // When x returns true, L is called and the method returns without emitting any text.
            if (composerImpl.x()) {
                composerImpl.L()
                return
            }
        }
        // The text is the country selector hint resource loaded through StringLoader. The style is
        // copyWith applied to the theme's hint typography, using the theme's hint color.
        V_2.b(
            StringLoader.stringResource(composer, StringResources.onboard_sdk_document_dynamic_forms_country_selector_hint),
            null,
            0L,
            0L,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            TextStyles.copyWith(
                IncodeLegacyTheme.Typography.hintStyle(),
                IncodeLegacyTheme.Color.hintColor(),
                0L,
                null,
                null,
                0L,
                0L,
                null,
                null,
                16777214
            ),
            composer,
            0,
            0,
            65534
        )
    }

    companion object {

        // Builds a reflective method name from the encoded byte table.
        private fun decodeName(shift: Byte, count: Int, start: Int, out: Array<Any?>) {
            // Count is scaled by 4 and used for both the buffer length (1 - scaledCount) and the
            // stop index (-scaledCount). A count of 0 gives a one-byte result; a count of -2 gives
            // scaledCount -8, a 9-byte buffer and a stop at index 8.
            val scaledCount = count * 4
            var position = 3 - shift * 3
            val bArr = encodedBytes
            var current = start + 118
            val bytes = ByteArray(1 - scaledCount)
            val last = 0 - scaledCount
            var index: Int
            if (bArr == null) {
                index = 0
                current += -last
            } else {
                index = 0
            }
            // Each pass stores the low byte of the running value, stops once index reaches last,
            // and otherwise subtracts the next table entry. Reading the bytes as ISO-8859-1 maps
            // each byte to exactly one char.
            while (true) {
                bytes[index] = current.toByte()
                position++
                if (index == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                current += -bArr!![position]
            }
        }

        @JvmStatic
        fun initEncodedBytes() {
            encodedBytes = byteArrayOf()
            byteOffset = 20
        }

        @JvmStatic
        fun initCipherKey() {
            // decryptString XORs this key with a fixed constant and applies the result to every
            // mixed value, so changing it changes every decoded character.
            cipherKey = 6135420552171942316L
        }

        // Decodes an obfuscated string through reflectively resolved helpers.
        private fun decryptString(str: String?, seed: Int, out: Array<Any?>) {
            val start = cipherStep + 105
            var flow = start % 128
            cipherFlow = flow
            if (start % 2 != 0) {
                throw NullPointerException()
            }
            // A null str reaches the non-null CharArray cast and throws, so callers must always
            // pass a string.
            val charArray = (if (str != null) {
                flow += 63
                cipherStep = flow % 128
                str.toCharArray()
            } else {
                str
            }) as CharArray
            // Nothing in this method increments state.index. Each loop ends only through the
            // reflected call that receives state.
            val state = DecoderState()
            state.seed = seed
            val length = charArray.size
            val mixed = LongArray(length)
            state.index = 0
            try {
                while (state.index < charArray.size) {
                    val position = state.index
                    val charValue = charArray[position]
                    val map = ReflectionCache.methods
                    // On a cache miss, the class comes from ReflectionCache.loadClass, called with
                    // three arguments built from platform calls, and the method name comes from
                    // decodeName. The Method is stored under this key, so later characters skip
                    // the lookup.
                    var mixMethod = map[-1904888598]
                    if (mixMethod == null) {
                        val cls = ReflectionCache.loadClass(
                                (View.MeasureSpec.getSize(0) + 17617).toChar(),
                                33 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                                TextUtils.indexOf("", '0', 0, 0) + 3460
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        decodeName(zero, zero.toInt(), zero.toInt(), name)
                        mixMethod = cls.getMethod(name[0] as String, Integer.TYPE, Any::class.java, Any::class.java)
                        map[-1904888598] = mixMethod
                    }
                    // The method is invoked statically with a null receiver, taking the char code
                    // and the state twice. Its Long result is masked and stored at the same
                    // position.
                    val longValue = (mixMethod as Method).invoke(null, charValue.code, state, state) as Long
                    mixed[position] = longValue xor (cipherKey xor 0x6ba7f17f6f12e72aL)
                    var advanceMethod = map[-1274062438]
                    if (advanceMethod == null) {
                        val firstArgument = (59076 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val cls2 = ReflectionCache.loadClass(
                                firstArgument,
                                (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 79,
                                (ViewConfiguration.getJumpTapTimeout() shr 16) + 1356
                        ) as Class<*>
                        val zero: Byte = 0
                        val name2 = arrayOfNulls<Any>(1)
                        decodeName(zero, zero.toInt(), zero + 1, name2)
                        advanceMethod = cls2.getMethod(name2[0] as String, Any::class.java, Any::class.java)
                        map[-1274062438] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, state, state)
                }
                // The second pass converts each masked Long to Int and then to Char, keeping only
                // the low 16 bits; for example 0x10041 becomes 0x0041.
                val result = CharArray(length)
                state.index = 0
                while (state.index < charArray.size) {
                    val position = state.index
                    val step = cipherStep + 35
                    cipherFlow = step % 128
                    result[position] = mixed[position].toInt().toChar()
                    val map = ReflectionCache.methods
                    var advanceMethod = map[-1274062438]
                    if (step % 2 != 0) {
                        if (advanceMethod == null) {
                            val cls = ReflectionCache.loadClass(
                                    (59077 - Color.alpha(0)).toChar(),
                                    79 - (ViewConfiguration.getTouchSlop() shr 8),
                                    1356 - View.combineMeasuredStates(0, 0)
                            ) as Class<*>
                            val zero: Byte = 0
                            val name = arrayOfNulls<Any>(1)
                            decodeName(zero, zero.toInt(), zero + 1, name)
                            advanceMethod = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            map[-1274062438] = advanceMethod
                        }
                        (advanceMethod as Method).invoke(null, state, state)
                        throw ArithmeticException("/ by zero")
                    }
                    // This lookup uses the same key as the first pass, so whichever pass resolves
                    // the method first fills the cache for the other.
                    if (advanceMethod == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val cls = ReflectionCache.loadClass(
                                (59077 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).toChar(),
                                79 - Gravity.getAbsoluteGravity(0, 0),
                                TextUtils.indexOf("", "", 0) + 1356
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        decodeName(zero, zero.toInt(), zero + 1, name)
                        advanceMethod = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        map[-1274062438] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, state, state)
                }
                // The method returns nothing, so callers pass a one-element array and read the
                // decoded string from slot 0.
                out[0] = String(result)
            } catch (e: Throwable) {
                // Method.invoke wraps failures in InvocationTargetException; rethrowing the cause
                // surfaces the exception raised inside the invoked method.
                throw e.cause ?: e
            }
        }

        /**
         * These companion fields belong to the class, so every call and instance shares and
         * mutates them.
         */
        private var encodedBytes: ByteArray? = null
        private var byteOffset = 0
        private var cipherKey: Long = 0L
        private var cipherFlow = 0
        private var cipherStep = 0
        private var invokeFlow = 0
        private var invokeStep = 0

        @JvmField
        val INSTANCE: FormsCountrySelectorScreenLambda1

        /**
         * The table and cipher key are set before INSTANCE is created. The counters start at 0 and
         * 1, and the final step sets invokeFlow to (1 + 41) % 128 = 42.
         */
        init {
            initEncodedBytes()
            cipherFlow = 0
            cipherStep = 1
            invokeFlow = 0
            invokeStep = 1
            initCipherKey()
            INSTANCE = FormsCountrySelectorScreenLambda1()
            invokeFlow = (invokeStep + 41) % 128
        }
    }
}
