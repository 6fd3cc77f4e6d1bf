/*
 * Decides the next step after a response is handled in the AES flow. If the UI state asks for a
 * document download, the screen switches to fetching signed documents and the view model fetches
 * them. Otherwise the view model's result callback gets a success result through invokeWithDelay.
 * The companion object holds shared counters, a byte table and two helpers: decodeString maps each
 * char through methods found by reflection and cached in ReflectionCache.methodCache, calling
 * decodeBytes for a method's name only when the cache has no entry yet.
 */
package com.telrofen.welcome_sdk.ui.aes

import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.ReflectionCache
import com.telrofen.welcome_sdk.results.AESResult
import com.telrofen.welcome_sdk.results.ResultCode
import java.lang.reflect.Method

internal class HandleResponseDataLambda(
    private val viewModel: AESViewModel
) {

    suspend fun invokeSuspend() {
        // The % 128 keeps the counter in 0..127; with flowSeed at 1 it becomes 84. No code shown
        // here reads it back.
        flowCounter = (flowSeed + 83) % 128

        // The downloadDocument flag in the current UI state picks the path; only the else path
        // reports a result straight away.
        if (viewModel._uiState.value.downloadDocument) {
            viewModel.updateScreenState(AESScreenState.FetchingSignedDocuments)
            viewModel.getSignedDocuments()
        } else {
            val response = viewModel.onResult
            val result = AESResult(ResultCode.SUCCESS, true)
            viewModel.invokeWithDelay(response, result)
        }
    }

    companion object {
        /**
         * Companion fields live once per class, so every instance and both helpers share and
         * change the same counters.
         */
        private var byteTable: ByteArray? = byteArrayOf()
        private var decodeCounter: Int = 0
        private var decodeSeed: Int = 1
        private var flowCounter: Int = 0
        private var flowSeed: Int = 1
        private var decodeKey: Long = 3085205157530487045L
        private val keyOffset: Int = 219

        // Builds a string from a running sum over byteTable, one byte per step.
        private fun decodeBytes(length: Int, start: Int, seed: Int, out: Array<Any?>) {
            // Each step stores the running value as one byte, then adds the next table byte to it.
            // The loop writes length * 4 + 1 bytes in all.
            var value = 119 - seed
            var position = 3 - start * 3
            val table = byteTable
            val end = length * 4
            val bytes = ByteArray(end + 1)
            // With no table, the start value becomes position + end instead; any later step would
            // then fail on table!!.
            if (table == null) {
                value = position + end
            }
            var i = 0
            while (true) {
                position++
                bytes[i] = value.toByte()
                val next = i + 1
                // Ending at i == end keeps writes inside the end + 1 sized array; with length 0 it
                // writes one byte and never reads the table.
                if (i == end) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                } else {
                    // position is already incremented, so the first table read is at index 4 -
                    // start * 3.
                    value = table!![position] + value
                    i = next
                }
            }
        }

        // Transforms each char through reflected helpers keyed by the given value,
        // then maps the transformed values back to chars.
        private fun decodeString(s: String, key: Int, out: Array<Any?>) {
            decodeSeed = (decodeCounter + 41) % 128
            val chars = s.toCharArray()
            val state = CipherState()
            state.key = key
            val length = chars.size
            val decoded = LongArray(length)
            state.index = 0
            decodeSeed = (decodeCounter + 97) % 128
            // Method.invoke wraps failures in InvocationTargetException; the catch at the end
            // rethrows the inner cause so callers see the real error.
            try {
                // Only the reflected advance call moves state.index, so this loop relies on that
                // method to step forward and end.
                while (state.index < chars.size) {
                    val index = state.index
                    decodeCounter = (decodeSeed + 75) % 128
                    val c = chars[index]
                    val cache = ReflectionCache.methodCache
                    // The lookup runs once per cache key; later chars reuse the stored Method and
                    // skip resolveClass and decodeBytes.
                    var transform = cache[-1904888598]
                    if (transform == null) {
                        val owner = ReflectionCache.resolveClass(
                            ((ViewConfiguration.getFadingEdgeLength() shr 16) + 17617).toChar(),
                            TextUtils.indexOf("", "") + 33,
                            (ViewConfiguration.getWindowTouchSlop() shr 8) + 3459
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeBytes(0, 0, 1, name)
                        transform = owner.getMethod(
                            name[0] as String,
                            Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                        )
                        cache[-1904888598] = transform
                    }
                    val transformed = (transform as Method).invoke(null, c.code, state, state) as Long
                    // Each transformed value is XORed with a fixed mask, decodeKey XOR the
                    // literal, before it is stored.
                    decoded[index] = transformed xor (decodeKey xor 0x6ba7f17f6f12e72aL)

                    var advance = cache[-1274062438]
                    if (advance == null) {
                        val ownerChar = (View.resolveSizeAndState(0, 0, 0) + 59077).toChar()
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val owner = ReflectionCache.resolveClass(
                            ownerChar,
                            79 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                            1356 - (KeyEvent.getMaxKeyCode() shr 16)
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeBytes(0, 0, 0, name)
                        advance = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-1274062438] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                }

                val result = CharArray(length)
                // The second pass restarts at zero and again steps only through the reflected
                // advance method.
                state.index = 0
                while (state.index < chars.size) {
                    val index = state.index
                    // toInt keeps the low 32 bits, and toChar then keeps the low 16 bits of that.
                    result[index] = decoded[index].toInt().toChar()
                    val cache = ReflectionCache.methodCache
                    var advance = cache[-1274062438]
                    if (advance == null) {
                        val owner = ReflectionCache.resolveClass(
                            (59076 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                            View.resolveSize(0, 0) + 79,
                            (KeyEvent.getMaxKeyCode() shr 16) + 1356
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeBytes(0, 0, 0, name)
                        advance = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-1274062438] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                }
                out[0] = String(result)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }
}
