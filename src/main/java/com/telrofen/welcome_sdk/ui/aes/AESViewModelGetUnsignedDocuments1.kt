/*
 * Runs a single suspend step that reads the stored token and asks the remote data source for
 * unsigned documents, handing back either that result or the coroutine-suspended marker. The class
 * is a one-argument suspend lambda: invoke(Any?) casts its argument to a continuation, and the
 * typed invoke builds a fresh instance through create and drives invokeSuspend with a successful
 * Unit result. invokeSuspend uses the label field as its resume point: 0 starts the call, 1
 * returns the resumed value, and any other label builds an error message through the companion's
 * decoding helpers and throws it. The companion holds static counters that the instance methods
 * step modulo 128, plus the tables and keys read by decodeString and decodeName.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.telrofen.welcome_sdk.ui.aes

import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.ReflectionCache
import com.telrofen.welcome_sdk.data.local.OnboardingLocalDataSource
import com.telrofen.welcome_sdk.data.remote.CoroutinesRemoteDataSource

import java.lang.reflect.Method

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.flow.Flow

/**
 * Extends SuspendLambda with arity 1 and also implements (Any?) -> Any?, so callers can treat an
 * instance as a plain function that takes the continuation as its only argument.
 */
@Suppress("UNCHECKED_CAST")
internal class AESViewModelGetUnsignedDocuments1(
    continuation: Continuation<in AESViewModelGetUnsignedDocuments1>?,
) : SuspendLambda(1, continuation as Continuation<Any?>?), (Any?) -> Any? {
    /**
     * Resume point of the state machine: 0 before the remote call, set to 1 just before
     * getUnsignedDocuments so that a resumption after suspension lands in the returning branch.
     */
    private var label = 0

    /**
     * Returns a new instance bound to the given completion instead of reusing this one, so every
     * run starts with label 0.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        val lambda = AESViewModelGetUnsignedDocuments1(completion as Continuation<in AESViewModelGetUnsignedDocuments1>)
        // Counter updates here and below are taken modulo 128, so both counters stay in 0..127;
        // for example a state of 0 gives a counter of 85.
        controlFlowCounter = (controlFlowState + 85) % 128
        return lambda as Continuation<Unit>
    }

    /**
     * Entry used through the function type; the result comes from the typed invoke below.
     */
    override fun invoke(o: Any?): Any? {
        val step = controlFlowCounter + 91
        controlFlowState = step % 128
        val parity = step % 2
        // Any argument that is not a continuation fails here with ClassCastException before any
        // remote work starts.
        val continuation = o as Continuation<in Flow<*>>
        if (parity != 0) {
            invoke(continuation)
            throw NullPointerException()
        }
        return invoke(continuation)
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        controlFlowCounter = (controlFlowState + 117) % 128
        val suspended = COROUTINE_SUSPENDED
        // label selects the branch: 0 falls through to the remote call, 1 finishes a resumed call,
        // and every other value is an invalid resume.
        val state = label
        if (state != 0) {
            if (state == 1) {
                // On resumption a failed result rethrows its exception here; otherwise the value
                // delivered by the suspended remote call becomes the lambda's result.
                result.throwOnFailure()
                return result.getOrNull()
            }
            // The decodeString arguments are formed from platform calls, and the decoded text
            // becomes the message of the thrown IllegalStateException.
            val seed = 13 - TextUtils.lastIndexOf("", '0', 0, 0)
            val offset = 959213364 - TextUtils.lastIndexOf("", '0', 0)
            val shift = (-79 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toShort()
            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
            // The packed position is reduced to its sign, -1, 0 or 1, before the constant is
            // added.
            val extra = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 1504511244
            val mask = (ViewConfiguration.getScrollBarSize() shr 8).toByte()
            val message = arrayOfNulls<Any>(1)
            decodeString(seed, offset, shift, extra, mask, message)
            // decodeString writes its result into slot 0 of the array, so the cast to String reads
            // that output.
            val text = (message[0] as String).intern()
            throw IllegalStateException(text)
        }
        // On a fresh start a failed result passed in is rethrown before the token is read or the
        // remote call is made.
        result.throwOnFailure()
        val dataSource = CoroutinesRemoteDataSource.instance
        val token = OnboardingLocalDataSource.getToken()
        // label must be set before the call: if getUnsignedDocuments suspends, the continuation
        // later resumes into the label 1 branch rather than repeating the request.
        label = 1
        val documents = CoroutinesRemoteDataSource.getUnsignedDocuments(token)
        // Identity comparison with the COROUTINE_SUSPENDED marker tells a suspended call apart
        // from an immediate result, which is returned unchanged.
        if (documents === suspended) {
            controlFlowState = (controlFlowCounter + 33) % 128
            return suspended
        }
        return documents
    }

    /**
     * Builds a new lambda for the continuation and runs its first step with Result.success(Unit);
     * the value returned is either the documents or COROUTINE_SUSPENDED.
     */
    fun invoke(continuation: Continuation<in Flow<*>>): Any? {
        val step = controlFlowState + 59
        controlFlowCounter = step % 128
        val parity = step % 2
        val lambda = create(continuation) as AESViewModelGetUnsignedDocuments1
        if (parity == 0) {
            lambda.invokeSuspend(Result.success(Unit))
            throw NullPointerException()
        }
        val value = lambda.invokeSuspend(Result.success(Unit))
        val nextStep = controlFlowState + 97
        controlFlowCounter = nextStep % 128
        if (nextStep % 2 == 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * All fields here are static, so every instance and every decodeString call reads and updates
     * the same counters and tables.
     */
    companion object {
        // 0xce405ea273f9047d as a signed long
        private const val XOR_KEY = -0x31bfa15d8c06fb83L

        /**
         * Set by initDecodeTable; decodeName reads its entries as deltas, and decodeString uses
         * its size to choose decodeName arguments.
         */
        private var decodeTable: ByteArray? = null
        private var decodeSeed = 0
        /**
         * Read only by the short-array paths of decodeString, which are taken when encodedBytes is
         * null.
         */
        private var encodedShorts: ShortArray? = null
        private var branchState = 0
        private var branchSeed = 0
        /**
         * These two counters are stepped from each other by create, both invoke methods and
         * invokeSuspend.
         */
        private var controlFlowState = 0
        private var controlFlowCounter = 0
        /**
         * The three keys are combined with XOR_KEY or passed to reflective helpers inside
         * decodeString.
         */
        private var decodeOffsetKey = 0
        private var decodeAddKey = 0
        private var decodeMethodKey = 0
        private var encodedBytes: ByteArray? = null

        /**
         * Runs once when the companion is first used, so the tables and keys are set before
         * decodeString or decodeName reads them.
         */
        init {
            initDecodeTable()
            branchState = 0
            branchSeed = 1
            controlFlowState = 0
            controlFlowCounter = 1
            decodeOffsetKey = -1255500618
            decodeAddKey = 1945699420
            decodeMethodKey = -710148310
            encodedBytes = byteArrayOf()
        }

        // Rebuilds an obfuscated string, resolving helper methods reflectively and caching them.
        private fun decodeString(seed: Int, offset: Int, shift: Short, extra: Int, mask: Byte, out: Array<Any?>) {
            // state carries index, position, current and previous characters between the
            // reflective helper and the loop below.
            val state = DecodeState()
            val builder = StringBuilder()
            val addKey = decodeAddKey
            val intType = Int::class.javaPrimitiveType
            // The initial count comes from a two-int method loaded through ReflectionCache, looked
            // up once and then cached in methodCache under a fixed key, and called with seed and
            // decodeAddKey.
            var count = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = addKey
                args[0] = seed
                val cache = ReflectionCache.methodCache
                var method = cache[518462785]
                if (method == null) {
                    val loaded = ReflectionCache.loadClass(
                        (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                        45 - Color.alpha(0),
                        1870 - (ViewConfiguration.getEdgeSlop() shr 16)
                    ) as Class<*>
                    val first: Byte = 0
                    val second = first
                    val name = arrayOfNulls<Any>(1)
                    decodeName(first.toInt(), second.toShort(), second.toInt(), name)
                    method = loaded.getMethod(name[0] as String, intType, intType)
                    cache[518462785] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps the target's exception in InvocationTargetException;
                // rethrowing the cause surfaces the original, and a throwable without a cause is
                // rethrown as is.
                throw e.cause ?: e
            }
            // A count of -1 selects the table-lookup path below; negative is also added to the
            // start index later, shifting it by one.
            val negative = if (count == -1) 1 else 0
            if (negative != 0) {
                val step = branchSeed + 53
                branchState = step % 128
                var bytes: ByteArray?
                if (step % 2 != 0) {
                    bytes = encodedBytes
                    val trap = 5 / 0
                } else {
                    bytes = encodedBytes
                }
                // Each byte is mapped through a one-argument reflective method into a fresh array;
                // only the local bytes is replaced, and encodedBytes keeps its contents.
                if (bytes != null) {
                    val length = bytes.size
                    val decoded = ByteArray(length)
                    for (position in 0 until length) {
                        branchState = (branchSeed + 55) % 128
                        val value = bytes[position]
                        val byteValue = try {
                            val args = arrayOf<Any?>(value.toInt())
                            val cache = ReflectionCache.methodCache
                            var method = cache[-532552691]
                            if (method == null) {
                                val loaded = ReflectionCache.loadClass(
                                    (-16770893 - Color.rgb(0, 0, 0)).toChar(),
                                    77 - (ViewConfiguration.getEdgeSlop() shr 16),
                                    Color.red(0) + 1531
                                ) as Class<*>
                                val first: Byte = 1
                                val second = (first - 1).toByte()
                                val name = arrayOfNulls<Any>(1)
                                decodeName(first.toInt(), second.toShort(), second.toInt(), name)
                                method = loaded.getMethod(name[0] as String, intType)
                                cache[-532552691] = method
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[position] = byteValue
                    }
                    bytes = decoded
                }
                // bytes is non-null here whenever encodedBytes was, because the mapped copy
                // replaces it; the count is then taken from a table entry at a reflectively
                // computed index.
                if (bytes != null) {
                    val branch = branchSeed + 101
                    branchState = branch % 128
                    val combined: Int
                    if (branch % 2 != 0) {
                        val table = encodedBytes
                        val offsetKey = decodeOffsetKey
                        val index = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = offsetKey
                            args[0] = offset
                            val cache = ReflectionCache.methodCache
                            var method = cache[518462785]
                            if (method == null) {
                                val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                val maxVolume = AudioTrack.getMaxVolume()
                                val loaded = ReflectionCache.loadClass(
                                    (1 - (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1)).toChar(),
                                    (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 44,
                                    1870 - (ViewConfiguration.getEdgeSlop() shr 16)
                                ) as Class<*>
                                val first: Byte = 0
                                val second = first
                                val name = arrayOfNulls<Any>(1)
                                decodeName(first.toInt(), second.toShort(), second.toInt(), name)
                                method = loaded.getMethod(name[0] as String, intType, intType)
                                cache[518462785] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        combined = (table!![index] % -3584761251563502467L).toInt().toByte() *
                                (decodeAddKey.toLong() and XOR_KEY).toInt()
                    } else {
                        val table = encodedBytes
                        val offsetKey = decodeOffsetKey
                        val index = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = offsetKey
                            args[0] = offset
                            val cache = ReflectionCache.methodCache
                            var method = cache[518462785]
                            if (method == null) {
                                val loaded = ReflectionCache.loadClass(
                                    KeyEvent.keyCodeFromString("").toChar(),
                                    45 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                                    TextUtils.getOffsetBefore("", 0) + 1870
                                ) as Class<*>
                                val first: Byte = 0
                                val second = first
                                val name = arrayOfNulls<Any>(1)
                                decodeName(first.toInt(), second.toShort(), second.toInt(), name)
                                method = loaded.getMethod(name[0] as String, intType, intType)
                                cache[518462785] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        combined = (table!![index].toLong() xor XOR_KEY).toInt().toByte() +
                                (decodeAddKey.toLong() xor XOR_KEY).toInt()
                    }
                    // Narrowing to a byte keeps the count in -128..127, so at most 127 characters
                    // can be produced.
                    count = combined.toByte().toInt()
                } else {
                    // Short-array path: the entry at offset plus the keyed offset is XORed with
                    // XOR_KEY and added to the keyed add value, then narrowed to a short.
                    count = ((encodedShorts!![offset + (decodeOffsetKey.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY)
                        .toInt().toShort() + (decodeAddKey.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            // When count is zero or negative nothing is decoded and out receives an empty string.
            if (count > 0) {
                branchState = (branchSeed + 53) % 128
                // The walk starts at the far end of the run and moves backwards, since state.index
                // is decremented after each read.
                state.index = offset + count - 2 + (decodeOffsetKey.toLong() xor XOR_KEY).toInt() + negative
                val methodKey = decodeMethodKey
                // A four-argument reflective helper receives state, extra, decodeMethodKey and the
                // builder; it must return the builder, and the state.current it leaves becomes the
                // first character.
                val appended = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = methodKey
                    args[1] = extra
                    args[0] = state
                    val cache = ReflectionCache.methodCache
                    var method = cache[-566690819]
                    if (method == null) {
                        val loaded = ReflectionCache.loadClass(
                            (44413 - TextUtils.lastIndexOf("", '0')).toChar(),
                            46 - TextUtils.lastIndexOf("", '0', 0),
                            1789 - KeyEvent.normalizeMetaState(0)
                        ) as Class<*>
                        val first = decodeTable!!.size.toByte()
                        val second = (first - 4).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(first.toInt(), second.toShort(), second.toInt(), name)
                        method = loaded.getMethod(name[0] as String, Any::class.java, intType, intType, Any::class.java)
                        cache[-566690819] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(state.current)
                state.previous = state.current
                // This XOR copy only decides whether the loop reads bytes or shorts; the loop
                // reads encodedBytes again and applies the key to each element itself.
                var bytes = encodedBytes
                if (bytes != null) {
                    val length = bytes.size
                    val decoded = ByteArray(length)
                    for (position in 0 until length) {
                        decoded[position] = (bytes[position].toLong() xor XOR_KEY).toInt().toByte()
                    }
                    bytes = decoded
                }
                val useShorts = if (bytes != null) 0 else 1
                state.position = 1
                // Positions 1 through count-1 each add one character, so count characters are
                // produced in all; each is the previous code plus the shifted entry XOR mask, e.g.
                // a previous code of 97 and a step of 2 give 99.
                while (state.position < count) {
                    if (useShorts == 0) {
                        branchState = (branchSeed + 47) % 128
                        // The post-decrement reads the current entry first, then moves the index
                        // one step back for the next character.
                        val value = (encodedBytes!![state.index--].toLong() xor XOR_KEY).toInt().toByte()
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (encodedShorts!![state.index--].toLong() xor XOR_KEY).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.position++
                }
            }
            // The result is returned through slot 0 of out rather than as a return value, matching
            // how callers read message[0].
            out[0] = builder.toString()
        }

        // Builds a method name from the decode table; each byte maps to one Latin-1 character.
        private fun decodeName(seed: Int, start: Short, size: Int, out: Array<Any?>) {
            // Characters form a running sum: the first value is seed * 2 + 98, and each later one
            // adds the next table delta, read from index start * 3 + 4 onwards.
            var index = start * 3 + 4
            val table = decodeTable
            var value = seed * 2 + 98
            val lengthFactor = size * 4
            // The array length is 1 - size * 4, so a size of 0 yields one character and a size of
            // -4 yields 17.
            val result = ByteArray(1 - lengthFactor)
            val last = 0 - lengthFactor
            var position: Int
            // With no table the start index and first value are each advanced once, the value by
            // the old index.
            if (table == null) {
                val previousIndex = index
                index++
                value += previousIndex
                position = 0
            } else {
                position = 0
            }
            while (true) {
                result[position] = value.toByte()
                val next = position + 1
                // The loop writes position last and then stops, so the string holds last + 1
                // characters, which fills the array exactly.
                if (position == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                val delta = table!![index]
                index++
                value += delta
                position = next
            }
        }

        /**
         * Static so the companion init can call it; it replaces decodeTable, whose size
         * decodeString later uses when building decodeName arguments.
         */
        @JvmStatic
        fun initDecodeTable() {
            decodeTable = byteArrayOf()
            decodeSeed = 104
        }
    }
}
