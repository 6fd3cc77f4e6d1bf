package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import Ok.l_2
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import c3.y_2
import c3.z_2
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.MethodCache
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureFrameLogger
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import im.e_2
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.b_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class IdCaptureViewModel(
    internal val repository: IdCaptureRepository,
    internal val camera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    internal val idType: IdScan.IdType,
    private val idScan: IdScan,
    internal val analytics: IdCaptureAnalytics,
    private val coroutineDispatcher: b_2,
    internal val frameLogger: IdCaptureFrameLogger,
    private val uiState: l_2<CaptureUiState>,
    private val exceptionHandler: CoroutineExceptionHandler,
) : y_2() {

    internal var isProcessing: Boolean = false

    private suspend fun switchOrientationIfNeeded(reverseDocumentInput: kotlin.Boolean): kotlin.Boolean {
        val logger = e_2.a
        val checkMessage = arrayOfNulls<Any>(1)
        transformChars("", false, intArrayOf(), checkMessage)
        logger.d((checkMessage[0] as String).intern() + reverseDocumentInput)
        if (uiState.value.captureFrameSpec.vertical == reverseDocumentInput) {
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

    private fun resetCapture() {
        stepCounter = (stepCounterBase + 105) % 128
        dispatch(arrayOf<Any?>(this), 1513459003, -1513458997, System.identityHashCode(this))
        onCaptureReset()
        stepCounter = (stepCounterBase + 119) % 128
    }

    private fun handleHelpClick() {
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
        dispatch(arrayOf<Any?>(this), 436739825, -436739823, System.identityHashCode(this))
    }

    @Suppress("UNCHECKED_CAST")
    private fun observeUiState(): Flow<CaptureUiState> =
        dispatch(arrayOf<Any?>(this), 1246965415, -1246965411, System.identityHashCode(this)) as Flow<CaptureUiState>

    companion object {
        private var cipherKey: Long = 0L
        private var decodeCounter: Int = 0
        private var decodeCounterBase: Int = 0
        internal var stepCounterBase: Int = 0
        internal var stepCounter: Int = 0

        // Decodes s with the given key through reflectively resolved helpers and stores the text in out[0].
        @JvmStatic
        private fun unscrambleString(s: String?, key: Int, out: Array<Any?>) {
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
    }
}
