@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import Lk.c0_2
import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import c3.y_2
import c3.z_2
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.ReflectionCache
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import im.c_2
import im.e_2
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.a_2
import kotlinx.coroutines.b_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.d_2

class IdCaptureViewModel : y_2() {

    private var autoCaptureJob: c0_2? = null

    internal val repository: IdCaptureRepository

    internal val camera: IncodeCamera<DocumentAnalysisEvent>

    private val screenRecordingInitializer: ScreenRecordingInitializer

    internal val idType: IdScan.IdType

    private val idScan: IdScan

    private val audioPermissionHandler: AudioPermissionHandler

    internal val captureResultHolder: CaptureResultHolder

    private val dispatcher: b_2

    companion object {
        private val encodedBytes: ByteArray? = null

        private const val encodedOffset = 0

        private var stateCounter = 0

        private var cursorPrev = 0

        internal var showExitConfirmationCounter = 0

        internal var closeButtonCounter = 0
    }

    private fun startAutoCaptureExpirationTimer() {
        dispatch(arrayOf<Any?>(this), 1513459003, -1513458997, System.identityHashCode(this))
        autoCaptureJob = a_2.j(z_2.c(this), dispatcher, null, StartAutoCaptureExpirationTimer(this, null), 2)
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

        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
            val timer = StartAutoCaptureExpirationTimer(
                model,
                completion as Continuation<StartAutoCaptureExpirationTimer>
            )
            timer.scope = value
            AutoCaptureDecoder.decodeCursor = (AutoCaptureDecoder.decodeIndex + 11) % 128
            return timer
        }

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
                result.getOrThrow()
            } else {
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
}

private object AutoCaptureDecoder {
    private var encodedBytes: ByteArray? = ByteArray(0)

    private var seedValue = 71

    private var lastStateA = 0

    private var lastStateB = 1

    var decodeCursor = 0

    var decodeIndex = 1

    private var decodeTable: IntArray? = IntArray(0)

    // Decodes an obfuscated string; each pair of ints runs through 16 keyed rounds.
    fun decodeString(input: IntArray, length: Int, out: Array<Any?>) {
        val state = CipherState()
        val chunk = CharArray(4)
        val resultChars = CharArray(input.size * 2)
        var keyA: IntArray? = decodeTable
        val intClass: Class<Int> = Int::class.javaPrimitiveType!!
        var thrown: Throwable? = null
        l1@ run {
            if (keyA != null) {
                val counter = lastStateB + 19
                lastStateA = counter % 128
                val size: Int
                val tableB: IntArray
                var index: Int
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
                    val branch = lastStateB + 25
                    lastStateA = branch % 128
                    if (branch % 2 != 0) {
                        val entry = keyA!![index]
                        val decoded = try {
                            val args = arrayOf<Any?>(entry)
                            val cache = ReflectionCache.methods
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
            val size = keyA!!.size
            val resultA = IntArray(size)
            var keyB: IntArray? = decodeTable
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
            System.arraycopy(keyB!!, 0, resultA, 0, size)
            state.index = 0
            l3@
            while (true) {
                var step = state.index
                if (step < input.size) {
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
                    CipherState.transformKey(resultA)
                    var round = 0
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
                    val previousLeft = state.left
                    state.left = state.right
                    val previousRight = state.left
                    state.right = previousLeft
                    val right = previousLeft xor resultA[16]
                    state.right = right
                    val left = previousRight xor resultA[17]
                    state.left = left
                    chunk[0] = (left ushr 16).toChar()
                    chunk[1] = left.toChar()
                    chunk[2] = (right ushr 16).toChar()
                    chunk[3] = right.toChar()
                    CipherState.transformKey(resultA)
                    val position = state.index
                    resultChars[position * 2] = chunk[0]
                    resultChars[position * 2 + 1] = chunk[1]
                    resultChars[position * 2 + 2] = chunk[2]
                    resultChars[position * 2 + 3] = chunk[3]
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
                    out[0] = String(resultChars, 0, length)
                    return
                }
            }
        }
        val cause = thrown!!.cause
        if (cause != null) {
            throw cause
        }
        throw thrown!!
    }

    private fun decodeBytes(length: Short, seed: Int, start: Int, out: Array<Any?>) {
        var value = 111 - seed
        val last = length * 4
        val bytes = encodedBytes
        var position = 4 - start * 4
        val result = ByteArray(last + 1)
        var index: Int
        if (bytes == null) {
            index = 0
            position++
            value += -last
        } else {
            index = 0
        }
        while (true) {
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
