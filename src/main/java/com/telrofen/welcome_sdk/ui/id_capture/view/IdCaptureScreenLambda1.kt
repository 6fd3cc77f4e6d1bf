/*
 * Renders a hint box for the ID capture screen from an optional SuggestionBoxModel. The
 * four-argument invoke casts its arguments and passes them to the typed invoke, which resolves the
 * title and subtitle resources through the composer. The object also carries a string decoder that
 * runs sixteen swap-and-xor rounds over 32-bit halves. That decoder finds its helper methods by
 * reflection and keeps them in ReflectionCache.methods under fixed integer keys, so later calls
 * skip the lookup. Those method names are built by decodeBytes from keyBytes, and the counters
 * stateA, stateB, flagA and flagB are stepped modulo 128 along the way.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.runtime.Composer
import com.telrofen.welcome_sdk.BlockCipherState
import com.telrofen.welcome_sdk.ReflectionCache
import com.telrofen.welcome_sdk.ui.id_capture.SuggestionBoxModel
import content.ContentScope
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import res.stringResource

internal object IdCaptureScreenLambda1 : Lambda<Any?>(
    /* arity = */ 4
), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        flagA = (flagB + 33) % 128
        // Casts the arguments to the scope, an optional model, the composer and an Int, then
        // returns Unit; a p4 that is not a Number fails with ClassCastException.
        invoke(p1 as ContentScope, p2 as SuggestionBoxModel?, p3 as Composer, (p4 as Number).toInt())
        val result = Unit
        val i = flagA + 5
        flagB = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * Draws the hint box only when a model is present; with null it emits nothing. The title and
     * subtitle strings are looked up through the composer from the model's resource ids, while the
     * icon id is passed on unchanged.
     */
    fun invoke(scope: ContentScope, model: SuggestionBoxModel?, composer: Composer, changed: Int) {
        flagA = (flagB + 85) % 128
        if (model != null) {
            CaptureHintBox(
                stringResource(composer, model.titleResId),
                stringResource(composer, model.subtitleResId),
                model.iconResId,
                composer,
                0
            )
            flagB = (flagA + 59) % 128
        }
    }
    private var keyOffset: Int = 0
    /**
     * Source table that decodeBytes reads when building helper method names; it is assigned by
     * decodeBytesInit during init.
     */
    private var keyBytes: ByteArray? = null
    /**
     * Round-key material for decodeString, passed entry by entry through a reflectively resolved
     * int-to-int method before use. The result must hold at least 18 entries, because the rounds
     * read indices 0 through 15 and the final step reads 16 and 17.
     */
    private var codeInts: IntArray? = null
    private var stateA: Int = 0
    private var stateB: Int = 1
    private var flagA: Int = 0
    private var flagB: Int = 1
    init {
        // Property initializers above run first, so this block then sets keyBytes, keyOffset and
        // codeInts and resets the four counters before any call can use them.
        decodeBytesInit()
        stateA = 0
        stateB = 1
        flagA = 0
        flagB = 1
        initCodeInts()
        flagB = (flagA + 67) % 128
    }
    fun decodeBytesInit() {
        keyBytes = ByteArray(size = 0)
        keyOffset = 192
    }

    fun initCodeInts() {
        codeInts = IntArray(size = 0)
    }

    // Decrypts a block-ciphered string; cipher steps are resolved reflectively and cached.
    private fun decodeString(input: IntArray, len: Int, out: Array<Any?>) {
        // lang carries the current block index and the left and right 32-bit halves between steps,
        // and it is the object handed to the reflective helpers.
        val lang = BlockCipherState()
        val block = CharArray(size = 4)
        // Each block of two input ints yields four chars written from buf[index*2] onward, so buf
        // is twice the input length; only the first len chars become the result.
        val buf = CharArray(size = input.size * 2)
        var keys = codeInts
        val intType = Integer.TYPE
        // When codeInts is null, keys stays null and the keys!! below throws NullPointerException.
        if (keys != null) {
            val length = keys.size
            val transformed = IntArray(size = length)
            var k = 0
            while (k < length) {
                stateA = (stateB + 25) % 128
                val code = keys[k]
                val value = try {
                    val cache = ReflectionCache.methods
                    // The resolved Method is cached under a fixed key, so the class load and name
                    // build happen only on the first miss and later blocks and calls reuse it.
                    var method = cache.get(-2048914987)
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(
                            Color.alpha(0).toChar(),
                            -16777170 - Color.rgb(0, 0, 0),
                            2072 - TextUtils.indexOf("", "", 0, 0)
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeBytes(1, 0, 0, nameOut)
                        method = owner.getMethod(nameOut[0] as String, intType)
                        cache.put(-2048914987, method)
                    }
                    (method as Method).invoke(null, code) as Int
                } catch (t: Throwable) {
                    // Method.invoke wraps failures in InvocationTargetException, so the cause is
                    // rethrown to surface the helper's own exception; a Throwable without a cause
                    // is rethrown as is.
                    throw t.cause ?: t
                }
                transformed[k] = value
                k++
                stateA = (stateB + 41) % 128
            }
            stateB = (stateA + 103) % 128
            keys = transformed
        }
        val length = keys!!.size
        val roundKeys = IntArray(size = length)
        // This second pass applies the same transform through the same cached method, and its
        // values are copied into roundKeys, whose length comes from the first pass.
        var source = codeInts
        if (source != null) {
            val sourceLength = source.size
            val transformed = IntArray(size = sourceLength)
            for (k in 0 until sourceLength) {
                val code = source[k]
                val value = try {
                    val cache = ReflectionCache.methods
                    var method = cache.get(-2048914987)
                    if (method == null) {
                        val keyChar = (ExpandableListView.getPackedPositionChild(0L) + 1).toChar()
                        val keyLength = 45 - MotionEvent.axisFromString("")
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val owner = ReflectionCache.loadClass(
                            keyChar,
                            keyLength,
                            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 2072
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeBytes(1, 0, 0, nameOut)
                        method = owner.getMethod(nameOut[0] as String, intType)
                        cache.put(-2048914987, method)
                    }
                    (method as Method).invoke(null, code) as Int
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                transformed[k] = value
            }
            source = transformed
        }
        System.arraycopy(source, 0, roundKeys, 0, length)
        lang.index = 0
        while (lang.index < input.size) {
            var idx = lang.index
            val word = input[idx]
            // Unpacks two ints into four 16-bit chars, taking the high and low halves of the first
            // and then of the second; toChar keeps the low 16 bits, so word 0x00410042 gives c1
            // 0x41 and c2 0x42.
            val c1 = (word shr 16).toChar()
            block[0] = c1
            val c2 = word.toChar()
            block[1] = c2
            val c3 = (input[idx + 1] shr 16).toChar()
            block[2] = c3
            idx++
            val c4 = input[idx].toChar()
            block[3] = c4
            // Reassembling the chars rebuilds each int exactly: (0x41 shl 16) + 0x42 is 0x00410042
            // again, so left and right equal the two input ints.
            lang.left = (c1.code shl 16) + c2.code
            lang.right = (c3.code shl 16) + c4.code
            BlockCipherState.permuteKeys(roundKeys)
            // Each round xors left with its round key and scrambles it, then combines the result
            // through the reflective four-argument helper; the old right moves into left and the
            // helper's result becomes right.
            for (round in 0 until 16) {
                lang.left = lang.left xor roundKeys[round]
                val mixed = BlockCipherState.scramble(lang.left)
                val next = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = lang
                    args[2] = lang
                    args[1] = mixed
                    args[0] = lang
                    val cache = ReflectionCache.methods
                    var method = cache.get(-488173847)
                    if (method == null) {
                        val keyChar = (60167 - ImageFormat.getBitsPerPixel(0)).toChar()
                        val keyLength = 51 - KeyEvent.getDeadChar(0, 0)
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val owner = ReflectionCache.loadClass(
                            keyChar,
                            keyLength,
                            (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 800
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeBytes(0, 0, 0, nameOut)
                        method = owner.getMethod(
                            nameOut[0] as String,
                            Any::class.java,
                            intType,
                            Any::class.java,
                            Any::class.java
                        )
                        cache.put(-488173847, method)
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                lang.left = lang.right
                lang.right = next
            }
            // After the rounds the halves are swapped back and xored with roundKeys[16] and
            // roundKeys[17], the two entries the rounds never read.
            val left = lang.left
            val right = lang.right
            lang.left = right
            lang.right = left
            val newRight = left xor roundKeys[16]
            lang.right = newRight
            val newLeft = right xor roundKeys[17]
            lang.left = newLeft
            // ushr keeps the high halves unsigned, and toChar then takes 16 bits for each char.
            block[0] = (newLeft ushr 16).toChar()
            block[1] = newLeft.toChar()
            block[2] = (newRight ushr 16).toChar()
            block[3] = newRight.toChar()
            BlockCipherState.permuteKeys(roundKeys)
            val pos = lang.index
            // A block at lang.index pos fills buf[2*pos] through buf[2*pos+3]; with pos 2 that is
            // buf[4] to buf[7].
            buf[pos * 2] = block[0]
            buf[pos * 2 + 1] = block[1]
            buf[pos * 2 + 2] = block[2]
            buf[pos * 2 + 3] = block[3]
            // Nothing else in this loop assigns lang.index, so this reflective call, given lang
            // twice, is what must move it forward for the loop to end.
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = lang
                args[0] = lang
                val cache = ReflectionCache.methods
                var method = cache.get(819596022)
                if (method == null) {
                    val keyChar = (31181 - ExpandableListView.getPackedPositionType(0L)).toChar()
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val owner = ReflectionCache.loadClass(
                        keyChar,
                        (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 44,
                        2119 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                    ) as Class<*>
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeBytes(3, 0, 0, nameOut)
                    method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                    cache.put(819596022, method)
                }
                (method as Method).invoke(null, *args)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
        }
        // Keeps only the first len chars; a len larger than buf makes the String constructor throw
        // IndexOutOfBoundsException.
        out[0] = String(buf, 0, len)
    }

    // Builds a reflective member name from the key bytes.
    private fun decodeBytes(keyOffset: Int, len: Short, keyStart: Short, out: Array<Any?>) {
        val kb = keyBytes
        // Builds len*2+1 bytes. The first byte starts from 111 minus keyOffset, and each later
        // byte is the running value minus the next keyBytes entry, read from index 4 - keyStart*2
        // onward. For example, len 2 gives a 5-byte buffer and four keyBytes reads.
        var result = 111 - keyOffset
        var idx = 4 - keyStart * 2
        val size = len * 2 + 1
        val buf = ByteArray(size = size)
        var outIdx = 0
        // With no key table, the start value is negated and offset by idx, and idx moves one extra
        // slot.
        if (kb == null) {
            result = -result + idx++
        }
        while (true) {
            buf[outIdx] = result.toByte()
            if (++outIdx == size) {
                // The String(bytes, hibyte) constructor with hibyte 0 maps each byte to the char
                // with the same unsigned value, 0 to 255.
                out[0] = java.lang.String(buf, 0).toString()
                return
            }
            val raw = kb!![idx]
            idx++
            result = -raw + result
        }
    }
}
