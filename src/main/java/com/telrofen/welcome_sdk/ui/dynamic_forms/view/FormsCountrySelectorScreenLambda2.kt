/*
 * A Compose content lambda that draws the selector icon in the theme's icon color, with a
 * companion holding a pairwise block decoder whose round step is reached through reflection. The
 * untyped invoke unboxes its arguments and delegates to the typed invoke, which may skip drawing
 * depending on the change flags and the composer's x result before calling v_2.b. decryptString
 * walks the input two chars at a time, runs sixteen rounds per pair that alternate which half is
 * replaced, writes each pair to an output buffer, and keeps the first count characters. The four
 * char keys set by initCipherKeys feed the rounds, and reflected Methods are cached in
 * ReflectionCache.methods.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import icons.FormIcons

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.compose.material3.v_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.d_2

import com.telrofen.welcome_sdk.PairDecoderState
import com.telrofen.welcome_sdk.ReflectionCache
import com.telrofen.welcome_sdk.commons.theme.IncodeLegacyTheme

import java.lang.reflect.Method

import kotlin.jvm.internal.Lambda

internal class FormsCountrySelectorScreenLambda2 : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val start = invokeStep + 45
        invokeFlow = start % 128
        val parity = start % 2
        // The casts throw ClassCastException unless the arguments are a Composer and a Number.
        invoke(composer as Composer, (changed as Number).toInt())
        val result = Unit
        if (parity != 0) {
            throw ArithmeticException("/ by zero")
        }
        val step = invokeFlow + 91
        invokeStep = step % 128
        if (step % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return result
    }

    fun invoke(composer: Composer, changed: Int) {
        // Only a masked value of exactly 2 consults the composer. For example, changed 10 masks to
        // 10, so the icon is drawn.
        if ((changed and 0xb) == 2) {
            val step = invokeStep + 119
            invokeFlow = step % 128
            if (step % 2 != 0) {
                (composer as d_2).x()
                throw NullPointerException()
            }
            val composerImpl = composer as d_2
            if (composerImpl.x()) {
                composerImpl.L()
                return
            }
        }
        // The icon comes from FormIcons.selectorIcon and is tinted with the theme's icon color.
        v_2.b(
            FormIcons.selectorIcon(),
            "",
            null,
            IncodeLegacyTheme.Color.iconColor(),
            composer,
            3120,
            4
        )
    }

    companion object {

        @JvmStatic
        fun initCipherKeys() {
            // The two mix keys are XORed with a fixed long and truncated to Int and then to Char
            // before each round. The two round keys are passed to the reflected method as ints.
            secondMixKey = '\ud073'
            secondRoundKey = '\ua00f'
            firstRoundKey = '\u46d9'
            firstMixKey = '\uf7f0'
        }

        // Builds a reflective method name from the encoded byte table.
        private fun decodeBytes(base: Short, count: Byte, start: Int, out: Array<Any?>) {
            // The output has 2 * count + 1 bytes and table reads begin at 2 * start + 4, so a
            // count of 0 yields one byte and a count of 3 yields seven.
            val bArr = encodedBytes
            var position = start * 2 + 4
            val size = count * 2 + 1
            var current = base * 4 + 66
            val bytes = ByteArray(size)
            var index: Int
            if (bArr == null) {
                current = -current + size
                position++
                index = 0
            } else {
                index = 0
            }
            // Each pass stores the low byte of the running value, stops after size bytes, and
            // otherwise subtracts the next table entry. Reading the bytes as ISO-8859-1 maps each
            // byte to one char.
            while (true) {
                val next = index + 1
                bytes[index] = current.toByte()
                if (next == size) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                current = -bArr!![position] + current
                position++
                index = next
            }
        }

        @JvmStatic
        fun initEncodedBytes() {
            encodedBytes = byteArrayOf()
            byteOffset = 231
        }

        // Decodes an obfuscated string two chars at a time in 16 rounds per pair.
        private fun decryptString(str: String?, count: Int, out: Array<Any?>) {
            // A null str fails the non-null CharArray cast and throws.
            val charArray = (if (str != null) {
                stateB = (stateA + 51) % 128
                str.toCharArray()
            } else {
                str
            }) as CharArray
            val state = PairDecoderState()
            // The output buffer matches the input length; count trims it at the end.
            val charArray2 = CharArray(charArray.size)
            state.index = 0
            val charArray3 = CharArray(2)
            try {
                while (state.index < charArray.size) {
                    val position = state.index
                    charArray3[0] = charArray[position]
                    // Each pair reads position + 1, so the input length must be even.
                    charArray3[1] = charArray[position + 1]
                    stateA = (stateB + 39) % 128
                    // sum starts at 58224 and drops by 40503 each round: 17721 after one round,
                    // -22782 after two, and -589824 after all sixteen.
                    var sum = 58224
                    var round = 0
                    while (round < 16) {
                        val charValue = charArray3[1]
                        val charValue2 = charArray3[0]
                        // The first half-round mixes the left char with sum and the first mix key,
                        // then passes the right char, this mix, left ushr 5 and the first round
                        // key to the reflected method. The Char it returns replaces the right
                        // half.
                        val firstMixed = (charValue2.code + sum) xor
                                ((charValue2.code shl 4) + (firstMixKey.code.toLong() xor 0x2c3d7ae1ad7749dL).toInt().toChar().code)
                        val firstShifted = charValue2.code ushr 5
                        val firstKey = firstRoundKey
                        val map = ReflectionCache.methods
                        var obj = map[1571858007]
                        if (obj == null) {
                            val red = Color.red(0).toChar()
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val minVolume = AudioTrack.getMinVolume()
                            val cls = ReflectionCache.loadClass(
                                    red,
                                    (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 37,
                                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 3422
                            ) as Class<*>
                            val zero: Byte = 0
                            val name = arrayOfNulls<Any>(1)
                            decodeBytes(zero.toShort(), zero, zero.toInt(), name)
                            obj = cls.getMethod(name[0] as String, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE)
                            map[1571858007] = obj
                        }
                        val charValue3 = (obj as Method).invoke(null, charValue.code, firstMixed, firstShifted, firstKey.code) as Char
                        charArray3[1] = charValue3
                        val charValue4 = charArray3[0]
                        // The second half-round mirrors the first: it mixes the new right char
                        // with the second keys, and the result replaces the left half.
                        val secondMixed = (charValue3.code + sum) xor
                                ((charValue3.code shl 4) + (secondMixKey.code.toLong() xor 0x2c3d7ae1ad7749dL).toInt().toChar().code)
                        val secondShifted = charValue3.code ushr 5
                        val secondKey = secondRoundKey
                        var obj2 = map[1571858007]
                        if (obj2 == null) {
                            val cls = ReflectionCache.loadClass(
                                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                                    37 - KeyEvent.normalizeMetaState(0),
                                    View.MeasureSpec.getSize(0) + 3422
                            ) as Class<*>
                            val zero: Byte = 0
                            val name = arrayOfNulls<Any>(1)
                            decodeBytes(zero.toShort(), zero, zero.toInt(), name)
                            obj2 = cls.getMethod(name[0] as String, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE)
                            map[1571858007] = obj2
                        }
                        charArray3[0] = (obj2 as Method).invoke(null, charValue4.code, secondMixed, secondShifted, secondKey.code) as Char
                        sum -= 40503
                        round++
                    }
                    // The finished pair is written back at the same index. state.index moves
                    // forward only through the reflected advance call below.
                    val target = state.index
                    charArray2[target] = charArray3[0]
                    charArray2[target + 1] = charArray3[1]
                    val map = ReflectionCache.methods
                    var advanceMethod = map[-1973798904]
                    if (advanceMethod == null) {
                        val cls = ReflectionCache.loadClass(
                                View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                                46 - TextUtils.getOffsetBefore("", 0),
                                2072 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                        ) as Class<*>
                        // flag is the low bit of byteOffset. With byteOffset 231, flag is 1 and
                        // previous is 0, which gives this lookup different decodeBytes arguments
                        // from the round method.
                        val flag = (byteOffset and 1).toByte()
                        val previous = (flag - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeBytes(flag.toShort(), previous, previous.toInt(), name)
                        advanceMethod = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        map[-1973798904] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, state, state)
                }
            } catch (e: Throwable) {
                // Rethrowing the cause surfaces the exception raised inside the reflected method
                // instead of its InvocationTargetException wrapper.
                throw e.cause ?: e
            }
            // Only the first count chars are kept; for example, six decoded chars with count 5
            // give five. A count larger than the input length throws.
            val result = String(charArray2, 0, count)
            val step = stateA + 89
            stateB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            out[0] = result
        }

        /**
         * These fields belong to the class, so all calls and instances share them.
         */
        private var encodedBytes: ByteArray? = null
        private var byteOffset = 0
        private var secondMixKey = '\u0000'
        private var firstRoundKey = '\u0000'
        private var secondRoundKey = '\u0000'
        private var firstMixKey = '\u0000'
        private var stateA = 0
        private var stateB = 0
        private var invokeFlow = 0
        private var invokeStep = 0

        @JvmField
        val INSTANCE: FormsCountrySelectorScreenLambda2

        /**
         * The table and the four keys are set before INSTANCE is built, and the counters start at
         * 0 and 1.
         */
        init {
            byteOffset = 0
            initEncodedBytes()
            stateA = 0
            stateB = 1
            invokeFlow = 0
            invokeStep = 1
            initCipherKeys()
            INSTANCE = FormsCountrySelectorScreenLambda2()
            val step = invokeStep + 105
            invokeFlow = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
}
