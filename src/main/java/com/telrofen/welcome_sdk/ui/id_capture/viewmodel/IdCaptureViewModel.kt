/*
 * Drives an identity-document capture screen: on creation it starts the back camera and runs a
 * device safety check, then either publishes a dummy result after a pause in test mode or sets up
 * capture, observers, session and listeners. UI events arrive through onEvent and are routed to
 * handlers that rewrite a single CaptureUiState held in a state flow. Coroutines collect
 * document-analysis events, run the auto-capture countdown, upload the chosen bitmap behind a
 * simulated progress bar, and set up screen recording and video streaming. Several members are
 * reached only through the companion's dispatch, whose selector reduces to left + right and picks
 * a branch. Log texts and method names come from table-driven decoders whose helper methods are
 * found by reflection and cached, while many static counters are advanced mod 128 and shared
 * across instances.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import Lk.H_2
import Lk.c0_2
import Ok.l_2
import c3.y_2
import c3.z_2
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.FrameAnalyzerWrapper
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.OpenTokBinder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureFrameLogger
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.b_2
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.a_2
import kotlin.jvm.internal.Ref.BooleanRef
import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.ReflectionCache
import im.c_2
import im.e_2
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.d_2
import android.os.SystemClock
import android.text.AndroidCharacter
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.ClassResolver
import com.telrofen.welcome_sdk.IndexHolder
import kotlinx.coroutines.CoroutineDispatcher
import android.graphics.Bitmap
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.util.TypedValue
import k1.h_2
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.data.Event
import kotlinx.coroutines.delay
import com.telrofen.welcome_sdk.MethodCache
import coroutines.ActiveTask
import lifecycle.BaseViewModel
import lifecycle.ViewModelScopes
import kotlinx.coroutines.Job
import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent
import Lk.A_2
import Ok.r_2
import com.telrofen.camera.IncodeCameraSelector
import Lk.C_2
import com.telrofen.camera.IncodeCameraState
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.n
import k1.CaptureMode
import Qk.l_2
import com.telrofen.welcome_sdk.commons.exceptions.PermissionDeniedException
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.MicrophonePermissionDeniedException
import com.telrofen.welcome_sdk.ui.camera.CameraXVideoCapture
import com.telrofen.welcome_sdk.ui.id_capture.event.AudioPermissionState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import com.telrofen.camera.commons.utils.Side
import com.telrofen.welcome_sdk.results.IdScanResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import logging.Logger
import com.telrofen.welcome_sdk.data.remote.beans.ZoomFrameSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import com.telrofen.welcome_sdk.commons.Constants
import com.telrofen.welcome_sdk.commons.exceptions.DeviceEnvironmentException
import logging.Sink

/**
 * Holds the tables and counters behind decodeString and decodeBytes. Because this is an object,
 * its state is process-wide. lastStateA and lastStateB are rewritten during every decode, and
 * StartAutoCaptureExpirationTimer also advances decodeCursor and decodeIndex, so concurrent
 * decodes and timers share and interleave these counters.
 */
private object AutoCaptureDecoder {
    /**
     * Byte source for decodeBytes. Each output byte after the first is the running value minus the
     * next entry read from here.
     */
    private var encodedBytes: ByteArray? = ByteArray(0)

    private var seedValue = 71

    /**
     * Branch counters. Each step stores (other counter + constant) % 128, so values stay in
     * 0..127, and the parity of the sum picks which of two paths runs.
     */
    private var lastStateA = 0

    private var lastStateB = 1

    /**
     * Public counters advanced by StartAutoCaptureExpirationTimer on create, invoke and
     * suspension. The % 128 keeps them in 0..127.
     */
    var decodeCursor = 0

    var decodeIndex = 1

    /**
     * Key source for decodeString. It is read twice per decode, and each entry first passes
     * through a reflectively resolved Int-to-Int method, so the stored values are not used as keys
     * directly.
     */
    private var decodeTable: IntArray? = IntArray(0)

    // Decodes an obfuscated string; each pair of ints runs through 16 keyed rounds.
    fun decodeString(input: IntArray, length: Int, out: Array<Any?>) {
        // state carries the two 32-bit halves and the block position shared with the reflective
        // helpers, and chunk holds one 4-char block. resultChars is twice input.size long because
        // every two ints decode to four chars.
        val state = CipherState()
        val chunk = CharArray(4)
        val resultChars = CharArray(input.size * 2)
        var keyA: IntArray? = decodeTable
        val intClass: Class<Int> = Int::class.javaPrimitiveType!!
        // A failure in any reflective call is parked here and the labeled block is left. This lets
        // the unwrapped cause be rethrown once, after the block ends.
        var thrown: Throwable? = null
        l1@ run {
            // First key pass: when a table is present, each entry is replaced by the Int returned
            // from the method cached under -2048914987. The result is a new array of the same
            // size.
            if (keyA != null) {
                val counter = lastStateB + 19
                lastStateA = counter % 128
                val size: Int
                val tableB: IntArray
                var index: Int
                // The parity of lastStateB + 19 chooses the starting index: an odd sum starts the
                // pass at 1 and an even sum at 0.
                if (counter % 2 != 0) {
                    size = keyA!!.size
                    tableB = IntArray(size)
                    index = 1
                } else {
                    size = keyA!!.size
                    tableB = IntArray(size)
                    index = 0
                }
                while (index < size) {
                    // The branch is recomputed from lastStateB + 25 on each iteration. Both
                    // branches call the same cached method on keyA[index].
                    val branch = lastStateB + 25
                    lastStateA = branch % 128
                    if (branch % 2 != 0) {
                        val entry = keyA!![index]
                        val decoded = try {
                            val args = arrayOf<Any?>(entry)
                            val cache = ReflectionCache.methods
                            // The Method is looked up once per process. On a cache miss, the class
                            // comes from ReflectionCache.loadClass with three arguments built from
                            // platform calls and the name comes from decodeBytes. The result is
                            // stored under the same key, so later entries and later decodes skip
                            // the lookup.
                            var method = cache.get(-2048914987)
                            if (method == null) {
                                val target = ReflectionCache.loadClass(
                                    (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                                    45 - TextUtils.indexOf("", '0', 0, 0),
                                    (ViewConfiguration.getTouchSlop() shr 8) + 2072
                                ) as Class<*>
                                val first: Byte = 0
                                val second = (first + 1).toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeBytes(first.toShort(), second.toInt(), (second - 1), nameOut)
                                method = target.getMethod(nameOut[0] as String, intClass)
                                cache.put(-2048914987, method)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            thrown = e
                            return@l1
                        }
                        tableB[index] = decoded
                        continue
                    } else {
                        val entry = keyA!![index]
                        val decoded = try {
                            val args = arrayOf<Any?>(entry)
                            val cache = ReflectionCache.methods
                            var method = cache.get(-2048914987)
                            if (method == null) {
                                val firstChar = TextUtils.getOffsetBefore("", 0).toChar()
                                val classIndex = 46 - TextUtils.indexOf("", "", 0)
                                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                val target = ReflectionCache.loadClass(
                                    firstChar,
                                    classIndex,
                                    2073 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                                ) as Class<*>
                                val first: Byte = 0
                                val second = (first + 1).toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeBytes(first.toShort(), second.toInt(), (second - 1), nameOut)
                                method = target.getMethod(nameOut[0] as String, intClass)
                                cache.put(-2048914987, method)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            thrown = e
                            return@l1
                        }
                        tableB[index] = decoded
                        index++
                    }
                }
                keyA = tableB
            }
            // resultA takes its length from the first pass. The second pass, which also reads
            // decodeTable, supplies the values.
            val size = keyA!!.size
            val resultA = IntArray(size)
            var keyB: IntArray? = decodeTable
            // Second key pass. It applies the same per-entry transform with its own counter
            // updates, rewriting lastStateB from lastStateA + 15 on each iteration.
            if (keyB != null) {
                lastStateA = (lastStateB + 73) % 128
                val keySize = keyB!!.size
                val keyC = IntArray(keySize)
                var index = 0
                while (index < keySize) {
                    val branch = lastStateA + 15
                    lastStateB = branch % 128
                    if (branch % 2 == 0) {
                        val entry = keyB!![index]
                        val decoded = try {
                            val args = arrayOf<Any?>(entry)
                            val cache = ReflectionCache.methods
                            var method = cache.get(-2048914987)
                            if (method == null) {
                                val target = ReflectionCache.loadClass(
                                    Color.red(0).toChar(),
                                    46 - View.getDefaultSize(0, 0),
                                    View.combineMeasuredStates(0, 0) + 2072
                                ) as Class<*>
                                val first: Byte = 0
                                val second = (first + 1).toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeBytes(first.toShort(), second.toInt(), (second - 1), nameOut)
                                method = target.getMethod(nameOut[0] as String, intClass)
                                cache.put(-2048914987, method)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            thrown = e
                            return@l1
                        }
                        keyC[index] = decoded
                    } else {
                        val entry = keyB!![index]
                        val decoded = try {
                            val args = arrayOf<Any?>(entry)
                            val cache = ReflectionCache.methods
                            var method = cache.get(-2048914987)
                            if (method == null) {
                                val target = ReflectionCache.loadClass(
                                    View.resolveSize(0, 0).toChar(),
                                    46 - (KeyEvent.getMaxKeyCode() shr 16),
                                    2072 - View.resolveSize(0, 0)
                                ) as Class<*>
                                val first: Byte = 0
                                val second = (first + 1).toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeBytes(first.toShort(), second.toInt(), (second - 1), nameOut)
                                method = target.getMethod(nameOut[0] as String, intClass)
                                cache.put(-2048914987, method)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            thrown = e
                            return@l1
                        }
                        keyC[index] = decoded
                        index++
                        continue
                    }
                }
                keyB = keyC
            }
            // Copies the second-pass keys into resultA; the first-pass values only fixed the array
            // length. resultA must end up with at least 18 entries: the rounds read indices 0 to
            // 15 and the final whitening reads 16 and 17.
            System.arraycopy(keyB!!, 0, resultA, 0, size)
            // Block loop. state.index points at the first int of the current pair and is never
            // changed by the code here. It is only handed to the reflective call at the end of
            // each block, which has to move it on for the loop to finish.
            state.index = 0
            l3@
            while (true) {
                var step = state.index
                if (step < input.size) {
                    // Each int contributes its high and low 16 bits as two chars, and two ints
                    // make the left and right halves. For example, 0x00410042 gives chars 0x0041
                    // and 0x0042 and rebuilds to left = (0x41 shl 16) + 0x42. Reading in pairs
                    // means input needs an even length.
                    val word = input[step]
                    chunk[0] = (word shr 16).toChar()
                    val c0 = chunk[0]
                    chunk[1] = word.toChar()
                    val c1 = chunk[1]
                    chunk[2] = (input[step + 1] shr 16).toChar()
                    val c2 = chunk[2]
                    step++
                    chunk[3] = input[step].toChar()
                    val c3 = chunk[3]
                    state.left = (c0.code shl 16) + c1.code
                    state.right = (c2.code shl 16) + c3.code
                    // The key array passes through CipherState.transformKey before the rounds of
                    // each block, and again after the block's chars are written.
                    CipherState.transformKey(resultA)
                    var round = 0
                    // Sixteen Feistel-style rounds. Left is xored with key[round], then
                    // CipherState.mix and the helper under -488173847 produce the new right half,
                    // and the old right half becomes the new left.
                    while (round < 16) {
                        state.left = state.left xor resultA[round]
                        val mixed = CipherState.mix(state.left)
                        val roundResult = try {
                            val args = arrayOfNulls<Any?>(4)
                            args[3] = state
                            args[2] = state
                            args[1] = mixed
                            args[0] = state
                            val cache = ReflectionCache.methods
                            var method = cache.get(-488173847)
                            if (method == null) {
                                val target = ReflectionCache.loadClass(
                                    (TextUtils.indexOf("", '0', 0) + 60169).toChar(),
                                    (ViewConfiguration.getPressedStateDuration() shr 16) + 51,
                                    801 - Color.red(0)
                                ) as Class<*>
                                val first: Byte = 0
                                val second = first.toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeBytes(first.toShort(), second.toInt(), second.toInt(), nameOut)
                                method = target.getMethod(
                                    nameOut[0] as String, Any::class.java,
                                    intClass, Any::class.java, Any::class.java
                                )
                                cache.put(-488173847, method)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            thrown = e
                            break@l3
                        }
                        state.left = state.right
                        state.right = roundResult
                        round++
                        lastStateB = (lastStateA + 35) % 128
                    }
                    // Undoes the last round's swap and whitens with the last two keys: the new
                    // right is the old left xor resultA[16], and the new left is the old right xor
                    // resultA[17]. previousRight is read after left was overwritten, so it holds
                    // the old right half.
                    val previousLeft = state.left
                    state.left = state.right
                    val previousRight = state.left
                    state.right = previousLeft
                    val right = previousLeft xor resultA[16]
                    state.right = right
                    val left = previousRight xor resultA[17]
                    state.left = left
                    // Splits the halves back into four 16-bit chars, left half first and high bits
                    // before low bits.
                    chunk[0] = (left ushr 16).toChar()
                    chunk[1] = left.toChar()
                    chunk[2] = (right ushr 16).toChar()
                    chunk[3] = right.toChar()
                    CipherState.transformKey(resultA)
                    // The position counts ints, and each pair of ints yields four chars, so output
                    // starts at position * 2. For example, the pair starting at int 2 fills chars
                    // 4 to 7.
                    val position = state.index
                    resultChars[position * 2] = chunk[0]
                    resultChars[position * 2 + 1] = chunk[1]
                    resultChars[position * 2 + 2] = chunk[2]
                    resultChars[position * 2 + 3] = chunk[3]
                    // Advances the block position through the helper under 819596022, which
                    // receives state in both argument slots.
                    try {
                        val args = arrayOfNulls<Any?>(2)
                        args[1] = state
                        args[0] = state
                        val cache = ReflectionCache.methods
                        var method = cache.get(819596022)
                        if (method == null) {
                            val target = ReflectionCache.loadClass(
                                (31181 - View.MeasureSpec.getMode(0)).toChar(),
                                44 - TextUtils.indexOf("", "", 0),
                                2118 - TextUtils.indexOf("", "", 0, 0)
                            ) as Class<*>
                            val first: Byte = 0
                            val second = (first + 3).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeBytes(first.toShort(), second.toInt(), (second - 3), nameOut)
                            method = target.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                            cache.put(819596022, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        thrown = e
                        break@l3
                    }
                } else {
                    // Once every pair is consumed, the text is cut to length chars. length must
                    // not exceed resultChars.size, which is twice the input size, or String
                    // throws.
                    out[0] = String(resultChars, 0, length)
                    return
                }
            }
        }
        // Reflective failures arrive wrapped in InvocationTargetException, so the cause is thrown
        // when present and the throwable itself otherwise.
        val cause = thrown!!.cause
        if (cause != null) {
            throw cause
        }
        throw thrown!!
    }

    /**
     * Builds length * 4 + 1 bytes. The first is 111 - seed, and each later byte subtracts the next
     * table byte, reading from 4 - start * 4. Every call in this object passes length 0, so a
     * single byte is produced and returned before the table is read.
     */
    private fun decodeBytes(length: Short, seed: Int, start: Int, out: Array<Any?>) {
        var value = 111 - seed
        val last = length * 4
        val bytes = encodedBytes
        var position = 4 - start * 4
        val result = ByteArray(last + 1)
        var index: Int
        // A missing table shifts the read position by one and lowers the running value by last
        // before the loop.
        if (bytes == null) {
            index = 0
            position++
            value += -last
        } else {
            index = 0
        }
        while (true) {
            // The byte is stored before the end check, so the byte at index == last is still
            // written and the array is filled exactly.
            result[index] = value.toByte()
            if (index == last) {
                // Each byte becomes one char with a zero high byte.
                out[0] = String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                return
            }
            val delta = bytes!![position]
            index++
            position++
            value += -delta
        }
    }
}

@Suppress(
    "LargeClass",
    "TooManyFunctions",
    "LongParameterList",
    "UnusedPrivateProperty",
    "LongMethod",
)

/**
 * Key source for decodeMessage. Each entry goes through a reflectively resolved Int method before
 * it is used.
 */
private val keyTable = intArrayOf()

/**
 * Byte deltas added by decodeMethodName when building names longer than one byte.
 */
private val nameTable = byteArrayOf()

/** Decodes an encoded message of [length] characters from [data]. */
private fun decodeMessage(data: IntArray, length: Int): String {
    // Uses the same block scheme as AutoCaptureDecoder.decodeString, but keys come from keyTable
    // via ClassResolver. CipherState.reverse and roundFunction take the place of transformKey and
    // mix, and any reflective failure is rethrown at once as its cause.
    val state = CipherState()
    val block = CharArray(4)
    val output = CharArray(data.size * 2)
    val intType = Integer.TYPE

    // the first pass over the key table only determines the key count
    val firstPass = IntArray(keyTable.size)
    // Both passes share the -2048914987 cache slot, so only the first miss pays for resolveClass
    // and getMethod.
    for (i in keyTable.indices) {
        val value = try {
            val cache = ClassResolver.methodCache
            var method = cache[-2048914987]
            if (method == null) {
                val keyChar = (KeyEvent.getMaxKeyCode() shr 16).toChar()
                val keyOffset = 45 - TextUtils.lastIndexOf("", '0')
                val minVolume = AudioTrack.getMinVolume()
                val resolved = ClassResolver.resolveClass(
                    keyChar,
                    keyOffset,
                    (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1) + 2072
                ) as Class<*>
                // decodeMethodName(2, 0, 0) yields a one-byte name. The parameter type is the
                // primitive int given by Integer.TYPE.
                method = resolved.getMethod(decodeMethodName(2, 0, 0), intType)
                cache[-2048914987] = method
            }
            (method as Method).invoke(null, keyTable[i]) as Int
        } catch (e: Throwable) {
            // Unwraps InvocationTargetException so callers see the helper's own exception.
            throw e.cause ?: e
        }
        firstPass[i] = value
    }
    val keyCount = firstPass.size
    val keys = IntArray(keyCount)

    val secondPass = IntArray(keyTable.size)
    for (i in keyTable.indices) {
        val value = try {
            val cache = ClassResolver.methodCache
            var method = cache[-2048914987]
            if (method == null) {
                val cpuTime = Process.getElapsedCpuTime()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val fraction = TypedValue.complexToFraction(0, 0f, 0f)
                val resolved = ClassResolver.resolveClass(
                    (1 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)).toChar(),
                    46 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                    (if (fraction > 0f) 1 else if (fraction == 0f) 0 else -1) + 2072
                ) as Class<*>
                method = resolved.getMethod(decodeMethodName(2, 0, 0), intType)
                cache[-2048914987] = method
            }
            (method as Method).invoke(null, keyTable[i]) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        secondPass[i] = value
    }
    // keys takes the second-pass values. It must hold at least 18 entries for the sixteen rounds
    // and the two whitening keys.
    System.arraycopy(secondPass, 0, keys, 0, keyCount)

    state.index = 0
    // Processes data two ints per block. Nothing here changes state.index, so the loop relies on
    // the helper under 819596022 to advance it.
    while (state.index < data.size) {
        val position = state.index
        val word = data[position]
        block[0] = (word shr 16).toChar()
        block[1] = word.toChar()
        block[2] = (data[position + 1] shr 16).toChar()
        block[3] = data[position + 1].toChar()
        state.left = (block[0].code shl 16) + block[1].code
        state.right = (block[2].code shl 16) + block[3].code
        // keys passes through CipherState.reverse before the rounds, and again after the block is
        // written.
        CipherState.reverse(keys)
        // Each round xors left with keys[round] and runs roundFunction. The helper under
        // -488173847 then returns the new right half, while the old right becomes left.
        for (round in 0 until 16) {
            state.left = state.left xor keys[round]
            val mixed = CipherState.roundFunction(state.left)
            val next = try {
                val cache = ClassResolver.methodCache
                var method = cache[-488173847]
                if (method == null) {
                    val groupChar = (60168 - ExpandableListView.getPackedPositionGroup(0L)).toChar()
                    val packed = ExpandableListView.getPackedPositionForGroup(0)
                    val resolved = ClassResolver.resolveClass(
                        groupChar,
                        51 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1),
                        TextUtils.getOffsetAfter("", 0) + 801
                    ) as Class<*>
                    method = resolved.getMethod(
                        decodeMethodName(3, 0, 0),
                        Any::class.java,
                        intType,
                        Any::class.java,
                        Any::class.java
                    )
                    cache[-488173847] = method
                }
                (method as Method).invoke(null, state, mixed, state, state) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            state.left = state.right
            state.right = next
        }
        // Final swap and whitening: right becomes the old left xor keys[16], and left becomes the
        // old right xor keys[17].
        val oldLeft = state.left
        val oldRight = state.right
        state.left = oldRight
        state.right = oldLeft
        val finalRight = oldLeft xor keys[16]
        state.right = finalRight
        val finalLeft = oldRight xor keys[17]
        state.left = finalLeft
        block[0] = (finalLeft ushr 16).toChar()
        block[1] = finalLeft.toChar()
        block[2] = (finalRight ushr 16).toChar()
        block[3] = finalRight.toChar()
        CipherState.reverse(keys)
        // state.index counts ints, and every two ints yield four chars, so offset = index * 2. For
        // index 4, the block fills chars 8 to 11.
        val offset = state.index * 2
        output[offset] = block[0]
        output[offset + 1] = block[1]
        output[offset + 2] = block[2]
        output[offset + 3] = block[3]
        try {
            val cache = ClassResolver.methodCache
            var method = cache[819596022]
            if (method == null) {
                val pointLength = PointF.length(0f, 0f)
                val cpuTime = Process.getElapsedCpuTime()
                val resolved = ClassResolver.resolveClass(
                    (31181 - (if (pointLength > 0f) 1 else if (pointLength == 0f) 0 else -1)).toChar(),
                    (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 43,
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 2118
                ) as Class<*>
                method = resolved.getMethod(decodeMethodName(0, 0, 0), Any::class.java, Any::class.java)
                cache[819596022] = method
            }
            (method as Method).invoke(null, state, state)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    // Trims the output to length. output holds data.size * 2 chars, so length must not be larger.
    return String(output, 0, length)
}

/** Builds a reflective method name from [nameTable]. */
private fun decodeMethodName(base: Byte, count: Short, offset: Byte): String {
    // length is 1 - 2 * count and the first byte is base + 108. Each further byte adds
    // nameTable[offset * 3 + 4 + k]. Every three-argument call in this file passes count 0, so the
    // name is the single starting byte and the table is not read.
    var value = base + 108
    val length = 1 - count * 2
    var index = offset * 3 + 4
    val table = nameTable
    val bytes = ByteArray(length)
    var position = 0
    while (true) {
        val next = position + 1
        bytes[position] = value.toByte()
        if (next == length) {
            // The String(bytes, hibyte) constructor with hibyte 0 maps each byte to the char whose
            // high byte is zero and low byte is that byte.
            return java.lang.String(bytes, 0).toString()
        }
        value += table[index]
        index++
        position = next
    }
}

/**
 * State transform applied when switching to the back side. It prompts the user to flip the ID and
 * hides the shutter button. A visible countdown stays visible but restarts at zero progress, not
 * finished; any other countdown state becomes hidden.
 */
private object BackSideStateUpdate: (CaptureUiState) -> CaptureUiState {

    override fun invoke(state: CaptureUiState): CaptureUiState {
        return state.copy(
            promptText = UiText.StringResource(R.string.instructions_flip_id),
            shutterButton = ShutterButtonState(visible = false),
            countdownState = if (state.countdownState is CountdownVisible) {
                state.countdownState.copy(
                    finished = false,
                    progress = 0f
                )
            } else {
                CountdownHidden
            }
        )
    }
}

/**
 * Owns the capture screen state and its coroutines. Property initializers run top to bottom before
 * init, so documentType is already chosen when _state builds its first frame spec, and only then
 * does init start the camera and capture flows. resultHolder and processingDispatcher have
 * defaults. The dispatcher is where analysis collection, uploads, the timer and session init run.
 */
class IdCaptureViewModel(
    internal val repository: IdCaptureRepository,
    internal val camera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    internal val idType: IdScan.IdType,
    private val idScan: IdScan,
    internal val activityActionsHandler: ActivityActionsHandler,
    private val audioPermissionHandler: AudioPermissionHandler,
    internal val analytics: IdCaptureAnalytics,
    internal val resultHolder: CaptureResultHolder = CaptureResultHolder(),
    private val processingDispatcher: b_2 = H_2.d,
    internal val openTokBinder: OpenTokBinder,
    internal val frameLogger: IdCaptureFrameLogger,
) : y_2() {

    /**
     * Job on which dispatch selector 6 calls c(null) when it is set.
     */
    private var activeJob: c0_2? = null

    /**
     * Handle of the current frame-analysis collection. startFrameAnalysis calls c(null) on the
     * previous handle before storing a new one.
     */
    private var frameAnalysisJob: c0_2? = null

    internal var isActive: Boolean = false

    /**
     * Set to true by dispatch selector 2, which onEvent reaches for SmallScreenDeviceDetected.
     */
    internal var isMarked: Boolean = false

    /**
     * Same wrapper object as frameAnalyzer below. Image pausing, frame and bitmap callbacks, and
     * the zoom check all go through it.
     */
    internal val frameAnalyzerWrapper: FrameAnalyzerWrapper<DocumentAnalysisEvent> = camera.frameAnalyzerWrapper

    /**
     * Chosen at construction. A passport maps to PASSPORT; otherwise scanStep BOTH or FRONT starts
     * on FRONT_ID, and any other step starts on BACK_ID. For example, an ID with scanStep BACK
     * starts on BACK_ID. The scan-front and scan-back handlers reassign it later.
     */
    private var documentType: DocumentType = when {
        idType == IdScan.IdType.PASSPORT -> DocumentType.PASSPORT
        idScan.scanStep == IdScan.ScanStep.BOTH || idScan.scanStep == IdScan.ScanStep.FRONT -> DocumentType.FRONT_ID
        else -> DocumentType.BACK_ID
    }



    /**
     * Used by startDocumentUpload and handleManualCaptureClick. Any Exception, including the
     * requireNotNull failures during upload, is reported as terminal. The screen is closed for
     * every throwable, Errors included.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        if (throwable is Exception) {
            repository.reportTerminalError(throwable)
        }
        activityActionsHandler.closeScreenAction.invoke()
    }

    /**
     * Pauses or resumes image processing according to shouldPauseProcessing, then lets analytics
     * compare the old and new states. guardLow and guardHigh are advanced as a side effect.
     */
    private fun updateState(oldState: CaptureUiState, newState: CaptureUiState) {
        val step = guardLow + 59
        guardHigh = step % 128
        if (step % 2 == 0) {
            frameAnalyzerWrapper.pauseImageProcessing(shouldPauseProcessing())
            analytics.trackUIStateUpdateIfNeeded(oldState, newState)
            throw NullPointerException()
        }
        frameAnalyzerWrapper.pauseImageProcessing(shouldPauseProcessing())
        analytics.trackUIStateUpdateIfNeeded(oldState, newState)
        guardHigh = (guardLow + 89) % 128
    }

    /**
     * Restarts frame analysis: any previous job gets c(null) first. A new coroutine on
     * processingDispatcher then filters the document analyzer events, maps them, and collects them
     * with a collector built from this view model and the coroutine itself.
     */
    private fun startFrameAnalysis() {
        val step = guardLow + 3
        guardHigh = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        val job = frameAnalysisJob
        if (job != null) {
            job.c(null)
            guardLow = (guardHigh + 59) % 128
        }
        frameAnalysisJob = a_2.j(z_2.c(this), processingDispatcher, null, {
            val filtered = `IdCaptureViewModel$sendAnalyticsEventForFirstClassification$1$invokeSuspend$$inlined$filter$1`(
                `access$documentAnalyzerEvents`(this@IdCaptureViewModel)
            )
            `IdCaptureViewModel$sendAnalyticsEventForFirstClassification$1$invokeSuspend$$inlined$map$1`(filtered)
                .collect(`IdCaptureViewModel$sendAnalyticsEventForFirstClassification$1$3`(this@IdCaptureViewModel, this))
        }, 2)
    }


    /**
     * Job of the auto-capture expiration timer coroutine, set by startAutoCaptureExpirationTimer.
     */
    private var autoCaptureJob: c0_2? = null



    private fun startAutoCaptureExpirationTimer() {
        // The dispatch operands sum to 6, so activeJob gets c(null) when set. After that, the
        // timer coroutine is launched on processingDispatcher and kept in autoCaptureJob.
        dispatch(arrayOf<Any?>(this), 1513459003, -1513458997, System.identityHashCode(this))
        autoCaptureJob = a_2.j(z_2.c(this), processingDispatcher, null, StartAutoCaptureExpirationTimer(this, null), 2)
        val counter = showExitConfirmationCounter + 27
        closeButtonCounter = counter % 128
        if (counter % 2 == 0) {
            val unused = 98 / 0
        }
    }

    // Coroutine body of the auto-capture expiration timer, written as an explicit suspend lambda.
    private class StartAutoCaptureExpirationTimer(
        private val model: IdCaptureViewModel,
        continuation: Continuation<StartAutoCaptureExpirationTimer>?
    ) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

        private var scope: Any? = null

        private var label = 0

        /**
         * Makes a fresh instance for each start and stores the receiver value as scope.
         * invokeSuspend later casts scope to Lk.z_2.
         */
        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
            val timer = StartAutoCaptureExpirationTimer(
                model,
                completion as Continuation<StartAutoCaptureExpirationTimer>
            )
            timer.scope = value
            AutoCaptureDecoder.decodeCursor = (AutoCaptureDecoder.decodeIndex + 11) % 128
            return timer
        }

        /**
         * Entry point used through Function2. It casts both arguments and forwards to the typed
         * invoke, advancing decodeCursor and decodeIndex around the call.
         */
        override fun invoke(p1: Any?, p2: Any?): Any? {
            val counter = AutoCaptureDecoder.decodeIndex + 79
            AutoCaptureDecoder.decodeCursor = counter % 128
            val parity = counter % 2
            val result = invoke(p1 as Lk.z_2, p2 as Continuation<Unit>)
            if (parity != 0) {
                val unused = 42 / 0
            }
            val next = AutoCaptureDecoder.decodeCursor + 63
            AutoCaptureDecoder.decodeIndex = next % 128
            if (next % 2 == 0) {
                val unused = 13 / 0
            }
            return result
        }

        /**
         * State machine: label 0 runs the body once, and label 1 is the resume point after the
         * collection suspended. Any other label throws IllegalStateException with a decoded
         * message.
         */
        public override fun invokeSuspend(result: Result<Any?>): Any? {
            val suspended = COROUTINE_SUSPENDED
            val label = this.label
            if (label != 0) {
                if (label != 1) {
                    val input = intArrayOf()
                    val length = View.combineMeasuredStates(0, 0) + 47
                    val out = arrayOfNulls<Any>(1)
                    AutoCaptureDecoder.decodeString(input, length, out)
                    val message = (out[0] as String).intern()
                    throw IllegalStateException(message)
                }
                // Resumed after the collection: rethrows any failure carried in result; otherwise
                // the coroutine completes with Unit.
                result.getOrThrow()
            } else {
                // Fresh start: rethrows any failure passed in and hands a decoded message to the
                // c_2 value from e_2.a. It then clears stored analytics values and collects the
                // filtered document events with AutoCaptureCollector, which receives the scope and
                // the view model.
                result.getOrThrow()
                val scope = this.scope as Lk.z_2
                val logger: c_2 = e_2.a
                val input = intArrayOf()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val length = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 62
                val out = arrayOfNulls<Any>(1)
                AutoCaptureDecoder.decodeString(input, length, out)
                logger.d((out[0] as String).intern())
                model.analytics.clearEventValues()
                val events: Flow<*> = model.documentAnalyzerEvents()
                val filtered: Flow<*> = d_2.j(AutoCaptureFilter(events))
                val collector = AutoCaptureCollector(scope, model)
                this.label = 1
                // Collects with this continuation as completion, so a suspension resumes at label 1.
                val collect: suspend () -> Unit = { filtered.collect(collector) }
                // COROUTINE_SUSPENDED is passed back unchanged, so the caller suspends too. A
                // collection that finishes without suspending falls through to return Unit.
                if (collect.startCoroutineUninterceptedOrReturn(this) === suspended) {
                    val counter = AutoCaptureDecoder.decodeIndex + 93
                    AutoCaptureDecoder.decodeCursor = counter % 128
                    if (counter % 2 != 0) {
                        val unused = 14 / 0
                    }
                    return suspended
                }
            }
            return Unit
        }

        /**
         * Direct start: builds a new instance via create and runs it with Result.success(Unit). It
         * returns either Unit or COROUTINE_SUSPENDED.
         */
        fun invoke(scope: Lk.z_2, continuation: Continuation<Unit>): Any? {
            val counter = AutoCaptureDecoder.decodeIndex + 21
            AutoCaptureDecoder.decodeCursor = counter % 128
            val parity = counter % 2
            val result = (create(scope, continuation) as StartAutoCaptureExpirationTimer)
                .invokeSuspend(Result.success(Unit))
            if (parity != 0) {
                val unused = 26 / 0
            }
            val next = AutoCaptureDecoder.decodeIndex + 99
            AutoCaptureDecoder.decodeCursor = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }
    }

    private var isManualCaptureMode: Boolean = false

    /**
     * When true, the post-upload states use CONDENSE_HEIGHT_MULTIPLIER for the frame spec instead
     * of keeping its current multiplier.
     */
    private var shouldUseCondenseLayout: Boolean = false

    private var job: c0_2? = null
    /**
     * Guards switchToManualCapture so the switch analytics are stored and sent only the first
     * time.
     */
    private var manualCaptureMode = false
    fun startDocumentUpload() {
        // Launched with exceptionHandler, so a failure anywhere in this block reports a terminal
        // error and closes the screen. The expiration timer is cancelled before any bitmap is
        // read.
        z_2.c(this).launch(exceptionHandler) {
            cancelAutoCaptureExpirationTimer()
            // This plain getCaptureRequired() bitmap is the one uploaded and, for manual capture,
            // re-analysed. The getCaptureRequired(true) bitmap below only feeds the analyzing
            // state.
            val capturedBitmap: Bitmap = resultHolder.getCaptureRequired()
            // Manual captures are re-run through the frame analyzer. With no analyzer the result
            // is null, which counts as a failed manual capture below.
            if (resultHolder.isManualCapture) {
                resultHolder.manualCaptureResult =
                    frameAnalyzerWrapper.frameAnalyzer?.processBitmap(capturedBitmap)
            }
            val holder = resultHolder
            // a manual capture that did not yield a capture candidate
            val isManualCaptureFailed = holder.isManualCapture &&
                holder.manualCaptureResult !is DocumentAnalysisEvent.CaptureCandidate
            val bitmap: Bitmap = holder.getCaptureRequired(true)
            // Arguments go by position. The manual-capture failure flag fills the first parameter,
            // and h_2 of the display bitmap fills the capture mode. Whether the auto capture was
            // vertical fills the third parameter, which showAnalyzingState only logs.
            showAnalyzingState(
                isManualCaptureFailed,
                h_2(bitmap),
                holder.autoCaptureResult?.captureInfo?.isVertical == true
            )
            // Both values must be non-null. A missing capture info or final event makes
            // requireNotNull throw IllegalArgumentException with a decoded message.
            // exceptionHandler turns that into a terminal error and a close before any upload
            // starts.
            frameLogger.addFrameLogAndSendConditionally(
                documentType,
                requireNotNull(resultHolder.captureInfo()) {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    decodeMessage(
                        intArrayOf(),
                        (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 23
                    ).intern()
                },
                requireNotNull(resultHolder.finalEvent()) {
                    decodeMessage(intArrayOf(), KeyEvent.getDeadChar(0, 0) + 24).intern()
                }
            )
            // The upload runs concurrently on processingDispatcher while this coroutine animates
            // progress. await then delivers the upload result, or rethrows its failure into
            // exceptionHandler.
            val result = async(processingDispatcher) { uploadDocument(capturedBitmap) }
            simulateAnalyzingAnimationProgress(result)
            handleUploadResult(result.await())
        }
    }
    private var runningTask: c0_2? = null

    internal fun switchToManualCapture() {
        // BACK_ID stores the back-side event, while front IDs and passports store the front-side
        // event. The sent event uses PASSPORT only for passports and ID for either ID side. The UI
        // switch to manual capture runs on every call, even after the flag is set.
        viewModelScope.launch {
            if (!manualCaptureMode) {
                manualCaptureMode = true

                if (documentType == DocumentType.BACK_ID) {
                    analytics.storeEventValue(Event.SWITCH_TO_MANUAL_CAPTURE_BACK_ID.getValue())
                } else {
                    analytics.storeEventValue(Event.SWITCH_TO_MANUAL_CAPTURE_FRONT_ID.getValue())
                }
                val idType = if (documentType == DocumentType.PASSPORT) {
                    IdScan.IdType.PASSPORT
                } else {
                    IdScan.IdType.ID
                }
                analytics.sendSwitchToManualEvent(documentType, idScan.idCategory, idType)
            }

            updateUiStateToManualCapture()
        }
    }

    private fun handleScanIdBackClick() {
        // Sets BACK_ID and applies BackSideStateUpdate. It then waits 1500 ms with the flip prompt
        // showing before proceedWithNextSideCapture clears the previous side's results.
        viewModelScope.launch {
            documentType = DocumentType.BACK_ID
            updateUiState(BackSideStateUpdate)
            delay(1500)
            proceedWithNextSideCapture()
        }
    }
    /**
     * Cleared whenever a new side begins in proceedWithNextSideCapture.
     */
    internal var spoofThresholdPassed = false

    private fun handleManualCaptureClick() {
        // Shows the loader first, then hands a decoded message plus documentType to e_2.a.d. A
        // coroutine with exceptionHandler then emits the single result of takeManualCapture and
        // passes it to processManualCapture. StringBuilder(59) only sets the initial capacity.
        resetCaptureState { it.copy(showLoader = true) }
        val decoded = arrayOfNulls<Any>(1)
        transformChars("", true, intArrayOf(), decoded)
        e_2.a.d(StringBuilder(59).append((decoded[0] as String).intern()).append(documentType).toString())
        z_2.c(this).launch(exceptionHandler) {
            d_2.d<Boolean> { emit(takeManualCapture()) }
                .collect { captured -> processManualCapture(captured) }
        }
        val counter = exitCounter + 75
        closeCounter = counter % 128
        if (counter % 2 == 0) throw NullPointerException()
    }

    // True while a dialog, button, loader or missing camera preview blocks capturing.
    private fun isCaptureBlocked(): Boolean {
        // Only a null bottomButton lets the other checks run. For example, a visible preview with
        // showLoader true still returns true.
        val value = state.value
        if (value.bottomButton == null) {
            closeCounter = (exitCounter + 65) % 128
            if (!value.showHelpDialog) {
                exitCounter = (closeCounter + 23) % 128
                if (value.showCameraPreview && !value.showLoader) {
                    return false
                }
            }
        }
        closeCounter = (exitCounter + 111) % 128
        return true
    }

    /**
     * Completes the capture in the repository before closing the screen.
     */
    private fun completeCaptureAndClose() {
        val counter = exitCounter + 93
        closeCounter = counter % 128
        if (counter % 2 == 0) {
            repository.completeIdCapture()
            activityActionsHandler.closeScreenAction.invoke()
            throw NullPointerException()
        }
        repository.completeIdCapture()
        activityActionsHandler.closeScreenAction.invoke()
    }

    internal var isProcessing: Boolean = false

    /**
     * Returns false without touching the state when the frame spec already has the requested
     * vertical flag. Otherwise it rebuilds the frame spec for the current documentType and
     * orientation, waits 1500 ms, and returns true, so callers can tell a switch happened.
     */
    private suspend fun switchOrientationIfNeeded(reverseDocumentInput: kotlin.Boolean): kotlin.Boolean {
        val logger = e_2.a
        val checkMessage = arrayOfNulls<Any>(1)
        transformChars("", false, intArrayOf(), checkMessage)
        logger.d((checkMessage[0] as String).intern() + reverseDocumentInput)
        if (state.value.captureFrameSpec.vertical == reverseDocumentInput) {
            return false
        }
        val switchMessage = arrayOfNulls<Any>(1)
        transformChars("", false, intArrayOf(), switchMessage)
        logger.d((switchMessage[0] as String).intern() + reverseDocumentInput)
        updateUiState { state ->
            CaptureUiState.Factory.withFrameSpec(
                state,
                CaptureUiState.CaptureFrameSpec.from(documentType, reverseDocumentInput)
            )
        }
        delay(1500L)
        return true
    }

    /**
     * The dispatch operands sum to 6, so activeJob gets c(null) when set before onCaptureReset
     * runs.
     */
    private fun resetCapture() {
        stepCounter = (stepCounterBase + 105) % 128
        dispatch(arrayOf<Any?>(this), 1513459003, -1513458997, System.identityHashCode(this))
        onCaptureReset()
        stepCounter = (stepCounterBase + 119) % 128
    }

    private fun handleHelpClick() {
        // helpVisible is set inside a coroutine, so the state change can land after this method
        // returns.
        z_2.c(this).launch {
            updateUiState { it.copy(helpVisible = true) }
        }
        val next = stepCounterBase + 7
        stepCounter = next % 128
        if (next % 2 == 0) {
            val unused = 28 / 0
        }
    }

    private fun handleCloseClick() {
        // closeVisible is set inside a coroutine, so the state change can land after this method
        // returns.
        z_2.c(this).launch {
            updateUiState { it.copy(closeVisible = true) }
        }
        val next = stepCounterBase + 23
        stepCounter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }

    private fun retakeScan() {
        resetCapture()
    }

    /**
     * The operands sum to 4, so dispatch returns the camera analysis events filtered with this
     * view model. The result is cast here to a flow of CaptureUiState.
     */
    @Suppress("UNCHECKED_CAST")
    private fun observeUiState(): Flow<CaptureUiState> =
        dispatch(arrayOf<Any?>(this), 1246965415, -1246965411, System.identityHashCode(this)) as Flow<CaptureUiState>

    private var activeTask: ActiveTask? = null

    private fun processAnalyzerCaptures() {
        // Runs on processingDispatcher. Events pass a first filter, then conflation, then a second
        // filter that also receives the view model, before reaching the capture collector built
        // from the view model.
        ViewModelScopes.scopeOf(this).launch(processingDispatcher) {
            val events = documentAnalyzerEvents()
            // Buffer size -1 keeps only the most recent event.
            val conflated = d_2.c(
                `IdCaptureViewModel$processAnalyzerCaptures$1$invokeSuspend$$inlined$filter$1`(events),
                -1
            )
            val accepted = `IdCaptureViewModel$processAnalyzerCaptures$1$invokeSuspend$$inlined$filter$2`(
                conflated,
                this@IdCaptureViewModel
            )
            accepted.collect(`IdCaptureViewModel$processAnalyzerCaptures$1$3`(this@IdCaptureViewModel))
        }
        flowState = (flowCounter + 93) % 128
    }

    /**
     * The operands sum to 3, so dispatch hands args to dispatchFirstGroup.
     */
    private fun dispatchAction() {
        // Routed through the static dispatcher with this instance as the only argument.
        dispatch(arrayOf<Any?>(this), 1237369190, -1237369187, System.identityHashCode(this))
    }

    private fun onCaptureStep() {
        flowCounter = (flowState + 77) % 128
        handleCaptureStep()
        flowCounter = (flowState + 99) % 128
    }

    private fun handleHelpLetsScanClick() {
        // prepareForScan runs synchronously, before the coroutine applies the INSTANCE transform.
        prepareForScan()
        ViewModelScopes.scopeOf(this).launch {
            updateUiState(`IdCaptureViewModel$handleHelpLetsScanClick$1$1`.INSTANCE)
        }
        flowCounter = (flowState + 61) % 128
    }

    private fun handleScanIdFrontClick() {
        // Front-side switch. Unlike the back side, there is no state transform or 1500 ms pause
        // before proceedWithNextSideCapture.
        viewModelScope.launch {
            documentType = DocumentType.FRONT_ID
            proceedWithNextSideCapture()
        }
        val i = lastStateB + 57
        lastStateA = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
    }

    // Runs a step through the shared static dispatcher.
    private fun runDispatchedStep() {
        // The operands sum to 1, so dispatch launches the analyzer-error coroutine with a
        // BooleanRef that starts true.
        dispatch(arrayOf(this), 1565939727, -1565939726, System.identityHashCode(this))
    }

    private fun showError(throwable: Throwable) {
        // Stores the throwable in the UI state from a coroutine.
        viewModelScope.launch {
            updateUiState { state -> state.copy(error = throwable) }
        }
        lastStateA = (lastStateB + 87) % 128
    }

    internal var spoofThresholdReached = false
    internal var idGlareFlag = false

    /**
     * Starts in Loading with a default CaptureUiState and a non-vertical frame spec for the
     * initial documentType. It is declared after documentType, so that value is already set.
     */
    private val _state = r_2.c(
        CaptureUiState.Loading(
            CaptureUiState(),
            CaptureUiState.CaptureFrameSpec.from(documentType, false)
        )
    )

    /**
     * Read-only view of _state for the UI.
     */
    val state: StateFlow<CaptureUiState> get() = _state

    // Streaming needs either an initialized screen recorder or a bound OpenTok session, plus audio streaming enabled
    private fun canStartStreaming(): Boolean {
        // If the screen recorder is not initialized, the binder's dispatch answer is used instead,
        // cast to Boolean. Audio streaming decides the result only when one of the two holds.
        if (!screenRecordingInitializer.isInitialized()) {
            val os = arrayOfNulls<Any>(1)
            os[0] = openTokBinder
            if (!(OpenTokBinder.dispatch(os, 1957998149, -1957998149, System.identityHashCode(openTokBinder)) as Boolean)) {
                return false
            }
        }
        return idScan.isStreamAudioEnabled()
    }

    fun onEvent(event: IdCaptureUiEvent) {
        // Analytics sees every event before it is routed. SmallScreenDeviceDetected goes to
        // dispatch with operands summing to 2, which sets isMarked, and any event not listed is
        // ignored.
        analytics.handleCaptureUiEvent(event)

        when (event) {
            IdCaptureUiEvent.HelpClicked -> showHelp()
            IdCaptureUiEvent.HelpCloseClicked -> closeHelp()
            IdCaptureUiEvent.HelpScanClicked -> resumeScanFromHelp()
            IdCaptureUiEvent.HelpManualScanClicked -> startManualScanFromHelp()
            IdCaptureUiEvent.ManualCaptureClicked -> captureManually()
            IdCaptureUiEvent.ContinueClicked -> continueCapture()
            IdCaptureUiEvent.RetakeScanClicked -> retakeScan()
            IdCaptureUiEvent.ScanTheBackClicked -> scanBack()
            IdCaptureUiEvent.ScanTheFrontClicked -> scanFront()
            IdCaptureUiEvent.RetryClicked -> retry()
            // Handled through the class's indexed dispatcher
            is IdCaptureUiEvent.SmallScreenDeviceDetected -> dispatch(arrayOf<Any?>(this), 436739825, -436739823, System.identityHashCode(this))
            else -> Unit
        }
    }

    private val frameAnalyzer: FrameAnalyzerWrapper<DocumentAnalysisEvent> = camera.frameAnalyzerWrapper

    init {
        // Runs after every property initializer above. It starts the back camera first, then hands
        // a decoded message plus documentType to e_2.a.d.
        camera.startCamera(
            IncodeCamera.Config(
                IncodeCameraSelector(IncodeCameraSelector.Facing.BACK)
            )
        )

        val decoded = arrayOfNulls<Any>(1)
        decryptString("", false, intArrayOf(), decoded)
        e_2.a.d((decoded[0] as String).intern() + documentType)

        // The safety check runs in its own coroutine, so the setup below continues while it is
        // pending. An Exception from the check reports a terminal error and closes the screen.
        z_2.c(this).launch {
            try {
                repository.checkDeviceSafetyInCaptureOnlyMode()
            } catch (e: Exception) {
                repository.reportTerminalError(e)
                activityActionsHandler.closeScreenAction.invoke()
            }
        }

        // In test mode none of the capture setup runs; only the delayed dummy result and the close
        // happen.
        if (repository.shouldPublishDummyResultInTestMode()) {
            // Test mode: publish a dummy result after a short pause and close the screen.
            z_2.c(this).launch {
                A_2.i(2000L)
                repository.publishDummyResult()
                activityActionsHandler.closeScreenAction.invoke()
            }
        } else {
            // Setup order is capture, observers, then dispatch with operands summing to 1 to
            // launch the analyzer-error coroutine, then session, then listeners.
            setUpCapture()
            setUpObservers()
            dispatch(arrayOf<Any?>(this), 1565939727, -1565939726, System.identityHashCode(this))
            setUpSession()
            setUpListeners()
        }

    }

    private fun updateUiStateToManualCapture() {
        // Enables the photo button and marks manual capture in the UI state.
        updateUiState { uiState ->
            uiState.copy(
                takePhotoEnabled = true,
                manualCaptureMode = true
            )
        }
    }

    private suspend fun handleAutoCaptureObtained(candidate: DocumentAnalysisEvent.CaptureCandidate) {
        // Checks the captured side from the candidate's vertical flag and stores the candidate if
        // the holder accepts it. A background job then offers the same candidate again while the
        // countdown shows 3, 2 and 1 for 500 ms each, then 0 for 200 ms, about 1.7 s in all.
        val candidateMessage = arrayOfNulls<Any>(1)
        decodeString("", false, intArrayOf(), candidateMessage)
        Logger.instance.d((candidateMessage[0] as String).intern() + candidate)
        val isVertical = candidate.captureInfo.isVertical == true
        checkCapturedSide(isVertical)
        resultHolder.updateAutoCaptureResultConditionally(candidate)

        val jobMessage = arrayOfNulls<Any>(1)
        decodeString("", false, intArrayOf(), jobMessage)
        Logger.instance.d((jobMessage[0] as String).intern())
        val betterCaptureJob = viewModelScope.launch(processingDispatcher) {
            resultHolder.updateAutoCaptureResultConditionally(candidate)
        }

        // Count down before the auto capture is finished
        for (countdown in 3 downTo 1) {
            updateUiState { uiState -> uiState.copy(autoCaptureCountdown = countdown) }
            delay(500L)
        }
        updateUiState { uiState -> uiState.copy(autoCaptureCountdown = 0) }
        delay(200L)

        // join waits for the background job to end, so no update from it can run after
        // getAutoCaptureResult reads the holder.
        betterCaptureJob.cancel()
        betterCaptureJob.join()

        val logger = Logger.instance
        val autoCaptureResult = resultHolder.getAutoCaptureResult()
        val resultMessage = arrayOfNulls<Any>(1)
        decodeString("", false, intArrayOf(), resultMessage)
        logger.d((resultMessage[0] as String).intern() + autoCaptureResult)
        onAutoCaptureFinished()
    }

    /**
     * Loops while scope.a() is true, adding 0.05 per step. Up to 0.6 each step waits 300 ms; above
     * that the wait is progress * 2000 + 1000 ms, so 0.65 waits 2300 ms. After the loop, progress
     * is set to 1.0 and held for 300 ms.
     */
    private suspend fun simulateAnalyzingAnimationProgress(scope: C_2) {
        var progress = 0f
        while (scope.a()) {
            progress += 0.05f
            updateUiState { uiState ->
                uiState.copy(
                    analyzingDocumentModel = state.value.analyzingDocumentModel?.copy(progress = progress)
                )
            }
            // Progress slows down once it passes 60%
            if (progress > 0.6f) {
                delay((progress * 2000.0f).toLong() + 1000L)
            } else {
                delay(300L)
            }
        }
        updateUiState { uiState ->
            uiState.copy(
                analyzingDocumentModel = state.value.analyzingDocumentModel?.copy(progress = 1.0f)
            )
        }
        delay(300L)
    }

    private suspend fun proceedWithNextSideCapture() {
        // Clears the spoof flag and the stored results before onSideCaptured, so nothing from the
        // previous side carries over.
        spoofThresholdPassed = false
        resultHolder.clear()
        onSideCaptured()
    }

    private suspend fun shouldProcessAnalyzerEvents(): Boolean {
        // True only when no auto-capture result is stored and no exit confirmation is due.
        // shouldShowExitConfirmation is not called once a result exists.
        var return1 = false
        val containsAutoCaptureResult = resultHolder.containsAutoCaptureResult()
        if (!containsAutoCaptureResult) {
            val shouldShowExitConfirmation = shouldShowExitConfirmation()
            if (!shouldShowExitConfirmation) {
                return1 = true
            }
        }
        return return1
    }

    private suspend fun handleCaptureCandidate(candidate: DocumentAnalysisEvent.CaptureCandidate) {
        // Delegates to the shared call dispatcher together with the caller's continuation
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            dispatchCall(
                arrayOf(this, candidate, continuation),
                -424167865,
                424167865,
                System.identityHashCode(this)
            )
        }
    }

    private fun handleStreamingAndRecordingAndProceed() {
        // Waits on processingDispatcher for the first camera state that is Initialized or Error.
        // Initialized continues into recording and streaming setup. Error only reports a terminal
        // error and does not close the screen here.
        z_2.c(this).launch(processingDispatcher) {
            // Waits for the camera to either finish initializing or fail
            val state = camera.cameraState
                .filter { it is IncodeCameraState.Initialized || it is IncodeCameraState.Error }
                .n()
            when (state) {
                is IncodeCameraState.Initialized -> {
                    setupRecordingAndStreaming(state)
                }
                is IncodeCameraState.Error -> {
                    repository.reportTerminalError(state.exception)
                }
                else -> {}
            }
        }
    }

    private fun showAnalyzingState(
        isAdFarEnough: Boolean,
        captureMode: CaptureMode,
        hasCameraPermission: Boolean? = null
    ) {
        // Logs the first and third arguments between decoded fragments, then switches the state to
        // AnalyzingDocument for the current documentType. The third argument affects only the log.
        val logger = Logger.instance
        // The log message is assembled from decoded string fragments.
        val builder = StringBuilder(88)
        val length = PointF.length(0.0f, 0.0f)
        val firstKey = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 7369
        val firstDecoded = arrayOfNulls<Any>(1)
        decodeString("", firstKey, firstDecoded)
        builder.append((firstDecoded[0] as String).intern()).append(isAdFarEnough)
        val secondKey = 25301 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
        val secondDecoded = arrayOfNulls<Any>(1)
        decodeString("", secondKey, secondDecoded)
        logger.d(builder.append((secondDecoded[0] as String).intern()).append(hasCameraPermission).toString())
        updateState { state ->
            with(CaptureUiState) {
                state.AnalyzingDocument(
                    documentType = documentType,
                    captureMode = captureMode,
                    isAdFarEnough = isAdFarEnough
                )
            }
        }
    }


    /**
     * Asks for the microphone permission when audio is needed, starts the screen recording and,
     * unless the OpenTok session fails, streams the camera frames through it.
     */
    private suspend fun setupRecordingAndStreaming(cameraState: IncodeCameraState.Initialized) {
        // The permission and recorder waits run on l_2.a. Only the binder session init is moved to
        // processingDispatcher.
        withContext(l_2.a) {
            if (shouldEnableAudioWhileStreamingOrRecording()) {
                // Only a permission that is not granted triggers a request. The state flow is then
                // awaited until its first non-PENDING value. DENIED closes the screen only when
                // recording is mandatory.
                when (audioPermissionHandler.isGranted()) {
                    true -> Unit
                    else -> {
                        audioPermissionHandler.requestPermission()
                        val state = audioPermissionHandler.state
                            .filter { it != AudioPermissionState.PENDING }
                            .first()
                        if (state == AudioPermissionState.DENIED && repository.isRecordingMandatory) {
                            repository.reportTerminalError(MicrophonePermissionDeniedException())
                            activityActionsHandler.closeScreenAction()
                        }
                    }
                }
            }
            // Waits for the first non-PENDING recorder state. DENIED reports
            // PermissionDeniedException and closes the screen; any other state goes on to the
            // session.
            val state = screenRecordingInitializer.initialize(idScan.isStreamAudioEnabled)
                .first { it != ScreenRecordingInitializer.ScreenRecordingInitState.PENDING }
            if (state == ScreenRecordingInitializer.ScreenRecordingInitState.DENIED) {
                repository.reportTerminalError(PermissionDeniedException())
                activityActionsHandler.closeScreenAction()
            } else {
                // init OpenTok'a session
                val openTokResult: OpenTokBinder.OpenTokSessionInitResult = withContext(processingDispatcher) {
                    openTokBinder.initSession()
                }
                // A FAILED session leaves streaming off without reporting an error. Any other
                // result wires a CameraXVideoCapture into the binder and forwards each analyzed
                // frame to it.
                when (openTokResult) {
                    OpenTokBinder.OpenTokSessionInitResult.FAILED -> {}
                    else -> {
                        val capture = CameraXVideoCapture(
                            cameraState,
                            camera.config.analyzerFormat
                        )
                        openTokBinder.attachCapture(
                            capture,
                            idScan.isStreamAudioEnabled
                        )
                        frameAnalyzerWrapper.setOnFrameCallback { frame -> capture.onFrame(frame) }
                    }
                }
            }
            // Reached on every path through the block above, including the denied ones. It marks
            // the camera ready, then starts the expiration timer and the first-classification
            // analytics.
            updateUiState { it.copy(isCameraReady = true) }
            startAutoCaptureExpirationTimer()
            sendAnalyticsEventForFirstClassification()
        }
    }

    private fun updateStateOnUploadSuccess(result: IdScanResult, side: Side? = null) {
        // Stops forwarding frames to the video capture and reports the upload, then picks the next
        // screen from the result, documentType, scanStep and side.
        val currentDocumentType = documentType
        val minVolume = AudioTrack.getMinVolume()
        val decodeKey = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 18749
        val decoded = arrayOfNulls<Any>(1)
        decodeString("", decodeKey, decoded)
        Logger.d((decoded[0] as String).intern() + currentDocumentType)
        frameAnalyzer.setOnFrameCallback(null)
        analytics.sendUploadComplete(documentType)

        // A double-sided document whose back side still has to be scanned
        if (!result.actualIdType.isSingleSided &&
            !result.skipBackIdCapture &&
            documentType != DocumentType.BACK_ID &&
            idScan.scanStep == IdScan.ScanStep.BOTH &&
            side != Side.BACK
        ) {
            // Example: a double-sided ID on FRONT_ID with scanStep BOTH and side null comes here.
            // With side BACK, the first test fails on side and the next one matches, giving
            // ScanFront instead.
            updateState { currentState ->
                CaptureUiState.CameraFacing.SuccessfullyProcessedScanBack(currentState).copy(
                    captureFrameSpec = currentState.captureFrameSpec.copy(
                        multiplier = if (shouldUseCondenseLayout) CONDENSE_HEIGHT_MULTIPLIER else currentState.captureFrameSpec.multiplier,
                    ),
                )
            }
        } else if (documentType == DocumentType.FRONT_ID && side == Side.BACK) {
            updateState { currentState ->
                CaptureUiState.CameraFacing.SuccessfullyProcessedScanFront(currentState).copy(
                    captureFrameSpec = currentState.captureFrameSpec.copy(
                        multiplier = if (shouldUseCondenseLayout) CONDENSE_HEIGHT_MULTIPLIER else currentState.captureFrameSpec.multiplier,
                    ),
                )
            }
        } else {
            // Every other case lands here, including single-sided documents, skipped back capture,
            // BACK_ID and other scan steps. All three branches keep the current multiplier unless
            // the condensed layout is on.
            updateState { currentState ->
                CaptureUiState.CameraFacing.SuccessfullyProcessedContinue(currentState).copy(
                    captureFrameSpec = currentState.captureFrameSpec.copy(
                        multiplier = if (shouldUseCondenseLayout) CONDENSE_HEIGHT_MULTIPLIER else currentState.captureFrameSpec.multiplier,
                    ),
                )
            }
        }
    }

    private fun updateState(block: (CaptureUiState) -> CaptureUiState) {
        // Reads the value before and after the atomic update and passes both to
        // notifyStateChanged.
        val previousState = _state.value
        _state.update(block)
        val currentState = _state.value

        notifyStateChanged(previousState, currentState)
    }

    private suspend fun performInjectionDetection(scope: CoroutineScope) {
        // Check if max zoom is available
        if (!camera.zoomCameraToMax()) {
            val decoded = arrayOfNulls<Any>(1)
            decodeString("", 25798 - TextUtils.indexOf("", '0'), decoded)
            e_2.a.d((decoded[0] as String).intern())
            return
        }

        // Save original callback to restore later
        val originalCallback = frameAnalyzerWrapper.onBitmapCallback

        // Capture a frame once zoomed in
        val zoomedBitmaps = callbackFlow<Bitmap> {
            // Wait for zoom to take effect
            delay(repository.zoomOperationDelayMs)

            // Installed only after the zoom delay, so earlier frames are not sent. trySend never
            // suspends the camera callback.
            frameAnalyzerWrapper.onBitmapCallback = { bitmap -> trySend(bitmap) }
            // When first() below stops collecting, awaitClose sets the callback to null. That is
            // why the original callback has to be put back afterwards.
            awaitClose { frameAnalyzerWrapper.onBitmapCallback = null }
        }

        // first() takes one zoomed frame and then cancels the callback flow.
        val bitmap: Bitmap = zoomedBitmaps.first()

        // The zoom reset starts right away in the caller's scope and runs alongside the analysis.
        // It is only awaited at the end.
        val resetZoom: Deferred<Unit> =
            scope.async {
                camera.resetCameraZoom()
                // Wait for zoom to take effect
                delay(repository.zoomOperationDelayMs)
            }

        // Throws NullPointerException if the wrapper has no analyzer.
        val result = frameAnalyzerWrapper.frameAnalyzer!!.processBitmap(bitmap)

        // BACK_ID frames are tagged BACK; FRONT_ID and PASSPORT frames are tagged FRONT.
        val zoomedFrameSource: ZoomFrameSource =
            if (documentType == DocumentType.BACK_ID) ZoomFrameSource.BACK else ZoomFrameSource.FRONT

        repository.sendZoomedFrameIfNeeded(zoomedFrameSource, bitmap)

        // The bitmap is recycled only after both the repository call and onDocumentAnalysis have
        // used it.
        onDocumentAnalysis(result)

        // Clean up
        bitmap.recycle()

        // Restores the callback that awaitClose cleared.
        frameAnalyzerWrapper.onBitmapCallback = originalCallback

        // Ensure camera zoom has actually been reset before proceeding with other flows
        resetZoom.await()
    }

    private fun handleDocumentEvent(event: DocumentAnalysisEvent) {
        // Does nothing beyond a counter update when the zoom test is off. Otherwise it compares
        // the given event with the stored result, the manual one first and else the auto one,
        // which must then be non-null. When both are classified, it passes a decoded message to
        // the sink and throws the shared DeviceEnvironmentException; otherwise it only passes a
        // different message.
        if (!repository.isZoomTestEnabled) {
            primaryFlowState = (secondaryFlowState + 81) % 128
            return
        }
        val isFrontFacingNameNeedsCheck = event.isClassified
        val autoCaptureResult: DocumentAnalysisEvent =
            resultHolder.manualCaptureResult ?: resultHolder.autoCaptureResult!!
        val isBackSideNeedsMoreFramesCheck = autoCaptureResult.isClassified
        if (isFrontFacingNameNeedsCheck && isBackSideNeedsMoreFramesCheck) {
            secondaryFlowState = (primaryFlowState + 53) % 128
            val sink: Sink = Logger.sink
            val decoded = arrayOfNulls<Any>(1)
            transformChars("", false, intArrayOf(), decoded)
            sink.d((decoded[0] as String).intern())
            val exception: DeviceEnvironmentException = Constants.deviceEnvironmentException
            throw exception
        }
        val sink: Sink = Logger.sink
        val decoded = arrayOfNulls<Any>(1)
        transformChars("", true, intArrayOf(), decoded)
        sink.d((decoded[0] as String).intern())
    }

    /**
     * The operands sum to 5, so dispatch forwards this and the continuation to
     * dispatchSecondGroup. Whatever it returns becomes this suspension's result.
     */
    private suspend fun awaitDispatch(): Unit = suspendCoroutineUninterceptedOrReturn { continuation ->
        dispatch(arrayOf<Any?>(this, continuation), -1522478243, 1522478248, System.identityHashCode(this))
    }

    private fun runDispatch() {
        // The operands sum to 6, so activeJob gets c(null) when it is set.
        dispatch(arrayOf<Any?>(this), 1513459003, -1513458997, System.identityHashCode(this))
    }

    /**
     * Static state and helpers shared by every instance: decoding tables and keys, the merged
     * dispatch entry point, and the branch counters that instance methods advance mod 128.
     */
    companion object {
        private var decodeBytes: ByteArray? = null
        private var decodeSeed: Long = 0L

        // Tables used by decodeString
        private lateinit var decodeChars: CharArray
        private var decodeKey: Long = 0L
        private var decodeGuardLow: Int = 0
        private var decodeGuardHigh: Int = 0

        // Branch counters updated on every call; an even step takes the throwing path.
        @JvmField
        internal var guardLow: Int = 0
        @JvmField
        internal var guardHigh: Int = 0

        init {
            // initDecodeBytes runs before the counters are reset and initDecodeKeys after.
            // guardLow therefore ends as (1 + 93) % 128 = 94.
            initDecodeBytes()
            decodeGuardLow = 0
            decodeGuardHigh = 1
            guardLow = 0
            guardHigh = 1
            initDecodeKeys()
            guardLow = (guardHigh + 93) % 128
        }

        // Merged entry point: the selector computed from the three operands picks the member to run.
        @JvmStatic
        fun dispatch(args: Array<Any?>, left: Int, right: Int, mask: Int): Any? {
            // The selector simplifies to left + right modulo 2^32, whatever mask is. The
            // mask-selected bitwise terms combine to 950 * (left + right), and the last term
            // subtracts 949 * (left + right). For example, 1513459003 and -1513458997 give 6. The
            // calls in this class use sums 1 to 6; any other sum goes to dispatchFallback.
            val inverted = mask.inv()
            when (((left or mask).inv() or (right or inverted).inv()) * 950
                    + (((inverted or left).inv() or (right or mask).inv()) * -950
                    + (((right.inv() or inverted).inv() or (left.inv() or mask).inv()) * 1900
                    + (right * -949 + left * -949)))) {
                // Selector 1 launches the analyzer-error coroutine on processingDispatcher in
                // z_2.c(model), giving it a BooleanRef that starts true, and returns null.
                1 -> {
                    val model = args[0] as IdCaptureViewModel
                    val ref = BooleanRef()
                    ref.element = true
                    a_2.j(z_2.c(model), model.processingDispatcher, null,
                        `IdCaptureViewModel$processAnalyzerErrors$1`(model, ref, null), 2)
                    guardLow = (guardHigh + 107) % 128
                    return null
                }
                // Selector 2 sets isMarked on the model and returns null.
                2 -> {
                    val model = args[0] as IdCaptureViewModel
                    val next = (guardLow + 17) % 128
                    guardHigh = next
                    model.isMarked = true
                    guardLow = (next + 91) % 128
                    return null
                }
                3 -> return dispatchFirstGroup(args)
                // Selector 4 returns the camera's analysis events wrapped in a filter that
                // receives the model. Nothing is collected here.
                4 -> {
                    val model = args[0] as IdCaptureViewModel
                    val analysisEvents = model.camera.analysisEvents
                    val events = `IdCaptureViewModel$documentAnalyzerEvents$$inlined$filter$1`(analysisEvents, model)
                    guardLow = (guardHigh + 17) % 128
                    return events
                }
                5 -> return dispatchSecondGroup(args)
                // Selector 6 calls c(null) on activeJob when it is set, and returns null either
                // way.
                6 -> {
                    val model = args[0] as IdCaptureViewModel
                    var counter = guardHigh
                    guardLow = (counter + 95) % 128
                    val job = model.activeJob
                    if (job != null) {
                        counter += 15
                        guardLow = counter % 128
                        job.c(null)
                        return null
                    }
                    counter += 39
                    guardLow = counter % 128
                    return null
                }
                else -> return dispatchFallback(args)
            }
        }

        // Key bytes and counters used by the string decoding helpers.
        private var encodedBytes: ByteArray? = null; private var encodedBytesOffset = 0; private var decodeRound = 0; private var decodeStep = 0

        private const val encodedOffset = 0

        /**
         * Counters for transformChars. Their parity picks the branch taken for flagged characters
         * and in the reversal loop.
         */
        private var stateCounter: Int = 0

        private var cursorPrev: Int = 0
        /**
         * Advanced by startAutoCaptureExpirationTimer, together with closeButtonCounter.
         */
        internal var showExitConfirmationCounter = 0

        internal var closeButtonCounter = 0
        /**
         * Source chars for transformChars. When present, each char is passed through the cached
         * method A before slicing.
         */
        private var encodedChars: CharArray? = null
        // Control-flow counters updated by the obfuscated members of this class.
        @JvmField
        internal var accessSequence: Int = 0

        @JvmField
        internal var accessParity: Int = 0

        /** Decodes a string from the encoded char table into out[0]. */
        @JvmStatic
        private fun transformChars(s: String?, z: Boolean, ints: IntArray, out: Array<Any?>) {
            // s flags, per output char, which helper maps that char: byte 1 selects method z and
            // any other byte selects the second helper. Each helper receives the char and the
            // previous output char. ints holds start, length, subtraction amount and rotation, in
            // that order, so it must have at least four entries.
            val bs: ByteArray? = s?.toByteArray(Charsets.ISO_8859_1)
            val holder = IndexHolder()
            val i = ints[0]
            val i1 = ints[1]
            val i2 = ints[2]
            val i3 = ints[3]
            var chars = encodedChars
            val intClass = Integer.TYPE
            if (chars != null) {
                val length = chars.size
                val cs = CharArray(length)
                for (i4 in 0 until length) {
                    val c2 = chars[i4]
                    val charValue: Char = try {
                        val args = arrayOf<Any?>(c2.code)
                        val methodCache = ClassResolver.methodCache
                        var method: Any? = methodCache[551259601]
                        if (method == null) {
                            method = (ClassResolver.resolveClass(
                                KeyEvent.normalizeMetaState(0).toChar(),
                                72 - (ViewConfiguration.getLongPressTimeout() shr 16),
                                (KeyEvent.getMaxKeyCode() shr 16) + 121,
                            ) as Class<*>).getMethod("A", intClass)
                            methodCache[551259601] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    cs[i4] = charValue
                }
                chars = cs
            }
            // Takes ints[1] chars starting at ints[0]. That range must lie inside the table.
            var cs = CharArray(i1)
            System.arraycopy(chars, i, cs, 0, i1)
            if (bs != null) {
                val cs1 = CharArray(i1)
                holder.index = 0
                // c2 starts as char 0 and afterwards holds the last mapped char, chaining each
                // step to the previous output.
                var c2 = '\u0000'
                while (true) {
                    val i4 = holder.index
                    if (i4 >= i1) {
                        cs = cs1
                        break
                    }
                    var i5 = stateCounter
                    cursorPrev = (i5 + 13) % 128
                    if (bs[i4].toInt() == 1) {
                        i5 += 27
                        cursorPrev = i5 % 128
                        if (i5 % 2 != 0) {
                            val c4 = cs[i4]
                            val charValue: Char = try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = c2.code
                                args[0] = c4.code
                                val methodCache = ClassResolver.methodCache
                                var method: Any? = methodCache[-630908367]
                                if (method == null) {
                                    method = (ClassResolver.resolveClass(
                                        TextUtils.getTrimmedLength("").toChar(),
                                        (ViewConfiguration.getPressedStateDuration() shr 16) + 75,
                                        267 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                                    ) as Class<*>).getMethod("z", intClass, intClass)
                                    methodCache[-630908367] = method
                                }
                                (method as Method).invoke(null, *args) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            cs1[i4] = charValue
                            throw NullPointerException()
                        }
                        val c4 = cs[i4]
                        val charValue: Char = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = c2.code
                            args[0] = c4.code
                            val methodCache = ClassResolver.methodCache
                            var method: Any? = methodCache[-630908367]
                            if (method == null) {
                                method = (ClassResolver.resolveClass(
                                    TextUtils.indexOf("", "", 0).toChar(),
                                    75 - TextUtils.indexOf("", "", 0),
                                    ExpandableListView.getPackedPositionChild(0L) + 268,
                                ) as Class<*>).getMethod("z", intClass, intClass)
                                methodCache[-630908367] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        cs1[i4] = charValue
                    } else {
                        val c4 = cs[i4]
                        val charValue: Char = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = c2.code
                            args[0] = c4.code
                            val methodCache = ClassResolver.methodCache
                            var method: Any? = methodCache[-1193249630]
                            if (method == null) {
                                val c5 = (48 - AndroidCharacter.getMirror('0').code).toChar()
                                val uptimeMillis = SystemClock.uptimeMillis()
                                val resolved = ClassResolver.resolveClass(
                                    c5,
                                    (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 89,
                                    1607 - ExpandableListView.getPackedPositionChild(0L),
                                ) as Class<*>
                                val b1: Byte = 0
                                val b2: Byte = b1
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeName(b1, b2.toShort(), (b2.toInt() or 0x34).toByte().toShort(), nameOut)
                                method = resolved.getMethod(nameOut[0] as String, intClass, intClass)
                                methodCache[-1193249630] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        cs1[i4] = charValue
                    }
                    c2 = cs1[holder.index]
                    // holder.index is never advanced in this loop itself. The helper under
                    // 61910177 receives the holder in both slots and has to move it on.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = holder
                        args[0] = holder
                        val methodCache = ClassResolver.methodCache
                        var method: Any? = methodCache[61910177]
                        if (method == null) {
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val resolved = ClassResolver.resolveClass(
                                ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 7807).toChar(),
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 84,
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 1086,
                            ) as Class<*>
                            val b1: Byte = 0
                            val b2: Byte = b1
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeName(b1, b2.toShort(), (b2.toInt() or 0x33).toByte().toShort(), nameOut)
                            method = resolved.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                            methodCache[61910177] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Rotates left by ints[3]: the chars from index ints[3] onward move to the front, and
            // the first ints[3] chars go to the end. With 2, abcde becomes cdeab.
            if (i3 > 0) {
                stateCounter = (cursorPrev + 65) % 128
                val cs1 = CharArray(i1)
                System.arraycopy(cs, 0, cs1, 0, i1)
                val i4 = i1 - i3
                System.arraycopy(cs1, 0, cs, i4, i3)
                System.arraycopy(cs1, i3, cs, 0, i4)
            }
            // With z set, the even-parity path writes position i from length - 1 - i, reversing
            // the text; abc becomes cba.
            if (z) {
                val cs1 = CharArray(i1)
                holder.index = 0
                while (true) {
                    var i4 = holder.index
                    if (i4 >= i1) {
                        break
                    }
                    val i5 = stateCounter + 81
                    cursorPrev = i5 % 128
                    if (i5 % 2 != 0) {
                        cs1[i4] = cs[(i1 % i4) ushr 1]
                        i4 = i4 ushr 1
                    } else {
                        cs1[i4] = cs[i1 - i4 - 1]
                        i4++
                    }
                    holder.index = i4
                }
                cs = cs1
            }
            // Subtracts ints[2] from each char code; with ints[2] = 3, code 100 becomes 97.
            if (i2 > 0) {
                holder.index = 0
                cursorPrev = (stateCounter + 59) % 128
                while (true) {
                    var i4 = holder.index
                    if (i4 >= i1) {
                        break
                    }
                    cursorPrev = (stateCounter + 35) % 128
                    cs[i4] = (cs[i4].code - ints[2]).toChar()
                    i4++
                    holder.index = i4
                }
            }
            out[0] =
                String(cs)
        }
        var closeButtonSlot = 0

        var exitConfirmationSlot = 0
        /**
         * Branch counters advanced by isCaptureBlocked, completeCaptureAndClose and
         * handleManualCaptureClick.
         */
        internal var exitCounter = 0; internal var closeCounter = 0
        private var cipherKey: Long = 0L
        private var decodeCounter: Int = 0
        private var decodeCounterBase: Int = 0
        /**
         * Branch counters advanced by resetCapture, handleHelpClick and handleCloseClick.
         */
        internal var stepCounterBase: Int = 0
        internal var stepCounter: Int = 0

        // Decodes s with the given key through reflectively resolved helpers and stores the text in out[0].
        @JvmStatic
        private fun unscrambleString(s: String?, key: Int, out: Array<Any?>) {
            // s must be non-null. Each char code goes through the helper under -1904888598
            // together with state, and the Long it returns is xored with cipherKey and a fixed
            // constant.
            decodeCounter = (decodeCounterBase + 67) % 128
            val chars = s!!.toCharArray()
            val state = CipherState()
            state.key = key
            val length = chars.size
            val encodedValues = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                decodeCounter = (decodeCounterBase + 77) % 128
                val index = state.index
                val c = chars[index]
                val cache = MethodCache.cache
                val encoded = try {
                    var method = cache[-1904888598]
                    if (method == null) {
                        val clazz = MethodCache.loadClass(
                            (17617 - TextUtils.getOffsetBefore("", 0)).toChar(),
                            33 - KeyEvent.keyCodeFromString(""),
                            Color.blue(0) + 3459
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 0, 1, name)
                        method = clazz.getMethod(
                            name[0] as String,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                        cache[-1904888598] = method
                    }
                    (method as Method).invoke(null, c.code, state, state) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                encodedValues[index] = encoded xor (cipherKey xor 0x6ba7f17f6f12e72aL)
                // The helper under -1274062438 is the only thing that advances state.index. Both
                // loops depend on it to finish.
                try {
                    var method = cache[-1274062438]
                    if (method == null) {
                        val first = (59076 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val clazz = MethodCache.loadClass(
                            first,
                            80 - elapsedRealtime.compareTo(0L),
                            uptimeMillis.compareTo(0L) + 1355
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 0, 0, name)
                        method = clazz.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-1274062438] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass keeps only the low 16 bits of each stored value as the output char.
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                result[index] = encodedValues[index].toInt().toChar()
                try {
                    val cache = MethodCache.cache
                    var method = cache[-1274062438]
                    if (method == null) {
                        val clazz = MethodCache.loadClass(
                            (TextUtils.indexOf("", '0', 0, 0) + 59078).toChar(),
                            TextUtils.lastIndexOf("", '0') + 80,
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 1356
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 0, 0, name)
                        method = clazz.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-1274062438] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(result)
        }
        private var decodeTable: ByteArray? = null
        private var decodeParity: Int = 0

        // Shared counters updated alongside the view model's actions.
        @JvmField
        internal var flowCounter: Int = 0
        @JvmField
        internal var flowState: Int = 0
        private var flowCounterLow: Int = 0
        private var flowCounterHigh: Int = 0

        // Counters shared by the control-flow checks.
        internal var lastStateA: Int = 0
        internal var lastStateB: Int = 0
        private var seed = 0L
        // State of the string decoding helpers.
        private var decryptKey: ByteArray? = null
        private var decryptKeySize = 0
        private var charTable: CharArray? = null
        private var seedCounter = 0

        @JvmField
        internal var dispatchState = 0

        /**
         * Replaces the frame spec multiplier after a successful upload when
         * shouldUseCondenseLayout is true.
         */
        private const val CONDENSE_HEIGHT_MULTIPLIER = 0.85f

        @JvmStatic
        fun initDecodeTables() {
            decodeChars = charArrayOf()
            decodeSeed = -4750207258837328618L
        }
        /**
         * Counters advanced by handleDocumentEvent.
         */
        @JvmField
        internal var primaryFlowState = 0

        @JvmField
        internal var secondaryFlowState = 0

        /**
         * length is 1 - 3 * lengthSeed, and the first byte is 119 - valueSeed. Later bytes
         * subtract decodeTable entries starting after index 3 - 2 * start, because index is
         * incremented before each read. With lengthSeed 0 the single byte is returned before the
         * table is read; a lengthSeed of -1 gives four bytes.
         */
        private fun decodeBytes(start: Byte, lengthSeed: Short, valueSeed: Short, out: Array<Any?>) {
            val length = 1 - lengthSeed * 3
            var value = 119 - valueSeed
            val table = decodeTable
            var index = 3 - start * 2
            val bytes = ByteArray(length)
            var position = 0
            if (table == null) {
                value = -index + length
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                index++
                if (next == length) {
                    // Each byte becomes one char with a zero high byte.
                    out[0] = String(CharArray(length) { (bytes[it].toInt() and 0xff).toChar() })
                    return
                }
                value = -table!![index] + value
                position = next
            }
        }

        @JvmStatic
        fun initDecodeTable() {
            // Installs decodeTable and sets decodeKey.
            decodeTable = byteArrayOf()
            decodeKey = 28
        }
    }
}
