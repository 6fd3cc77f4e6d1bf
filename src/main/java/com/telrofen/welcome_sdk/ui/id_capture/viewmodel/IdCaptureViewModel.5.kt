package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import Lk.c0_2
import android.graphics.Bitmap
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import c3.y_2
import c3.z_2
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.ClassResolver
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.OpenTokBinder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import java.lang.reflect.Method
import k1.h_2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.b_2
import kotlinx.coroutines.launch

class IdCaptureViewModel : y_2() {
    private var job: c0_2? = null
    internal val repository: IdCaptureRepository
    internal val camera: IncodeCamera<DocumentAnalysisEvent>
    private val screenRecordingInitializer: ScreenRecordingInitializer
    internal val idType: IdScan.IdType
    private val idScan: IdScan
    internal val activityActionsHandler: ActivityActionsHandler
    private val audioPermissionHandler: AudioPermissionHandler
    internal val analytics: IdCaptureAnalytics
    internal val captureResultHolder: CaptureResultHolder
    private val dispatcherIo: b_2
    internal val openTokBinder: OpenTokBinder
    private val exceptionHandler: CoroutineExceptionHandler

    fun startDocumentUpload() {
        z_2.c(this).launch(exceptionHandler) {
            cancelAutoCaptureExpirationTimer()
            val capturedBitmap: Bitmap = captureResultHolder.getCaptureRequired()
            if (captureResultHolder.isManualCapture) {
                captureResultHolder.manualCaptureResult =
                    frameAnalyzerWrapper.frameAnalyzer?.processBitmap(capturedBitmap)
            }
            val holder = captureResultHolder
            // a manual capture that did not yield a capture candidate
            val isManualCaptureFailed = holder.isManualCapture &&
                holder.manualCaptureResult !is DocumentAnalysisEvent.CaptureCandidate
            val bitmap: Bitmap = holder.getCaptureRequired(true)
            showAnalyzingState(
                isManualCaptureFailed,
                h_2(bitmap),
                holder.autoCaptureResult?.captureInfo?.isVertical == true
            )
            frameLogger.addFrameLogAndSendConditionally(
                documentType,
                requireNotNull(captureResultHolder.captureInfo()) {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    decodeMessage(
                        intArrayOf(),
                        (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 23
                    ).intern()
                },
                requireNotNull(captureResultHolder.finalEvent()) {
                    decodeMessage(intArrayOf(), KeyEvent.getDeadChar(0, 0) + 24).intern()
                }
            )
            val result = async(dispatcherIo) { uploadDocument(capturedBitmap) }
            simulateAnalyzingAnimationProgress(result)
            handleUploadResult(result.await())
        }
    }
}

private val keyTable = intArrayOf()
private val nameTable = byteArrayOf()

/** Decodes an encoded message of [length] characters from [data]. */
private fun decodeMessage(data: IntArray, length: Int): String {
    val state = CipherState()
    val block = CharArray(4)
    val output = CharArray(data.size * 2)
    val intType = Integer.TYPE

    // the first pass over the key table only determines the key count
    val firstPass = IntArray(keyTable.size)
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
                method = resolved.getMethod(decodeMethodName(2, 0, 0), intType)
                cache[-2048914987] = method
            }
            (method as Method).invoke(null, keyTable[i]) as Int
        } catch (e: Throwable) {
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
    System.arraycopy(secondPass, 0, keys, 0, keyCount)

    state.index = 0
    while (state.index < data.size) {
        val position = state.index
        val word = data[position]
        block[0] = (word shr 16).toChar()
        block[1] = word.toChar()
        block[2] = (data[position + 1] shr 16).toChar()
        block[3] = data[position + 1].toChar()
        state.left = (block[0].code shl 16) + block[1].code
        state.right = (block[2].code shl 16) + block[3].code
        CipherState.reverse(keys)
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
    return String(output, 0, length)
}

/** Builds a reflective method name from [nameTable]. */
private fun decodeMethodName(base: Byte, count: Short, offset: Byte): String {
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
            return java.lang.String(bytes, 0).toString()
        }
        value += table[index]
        index++
        position = next
    }
}
