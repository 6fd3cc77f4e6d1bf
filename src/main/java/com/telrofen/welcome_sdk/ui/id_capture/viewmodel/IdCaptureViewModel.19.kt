package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.Constants
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.commons.exceptions.DeviceEnvironmentException
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.b_2
import lifecycle.BaseViewModel
import logging.Logger
import logging.Sink

class IdCaptureViewModel(
    internal val repository: IdCaptureRepository,
    internal val camera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    internal val resultHolder: CaptureResultHolder,
    private val dispatcher: b_2) : BaseViewModel() {

    private fun handleDocumentEvent(event: DocumentAnalysisEvent) {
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

    private suspend fun awaitDispatch(): Unit = suspendCoroutineUninterceptedOrReturn { continuation ->
        dispatch(arrayOf<Any?>(this, continuation), -1522478243, 1522478248, System.identityHashCode(this))
    }

    private fun runDispatch() {
        dispatch(arrayOf<Any?>(this), 1513459003, -1513458997, System.identityHashCode(this))
    }

    companion object {
        private var decodeTable: ByteArray? = null
        private var decodeKey = 0

        @JvmField
        internal var primaryFlowState = 0

        @JvmField
        internal var secondaryFlowState = 0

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
            decodeTable = byteArrayOf()
            decodeKey = 28
        }
    }
}
