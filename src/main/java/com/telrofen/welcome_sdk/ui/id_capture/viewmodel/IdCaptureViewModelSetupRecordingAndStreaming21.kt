/*
 * Wraps a bound reference to CameraXVideoCapture.onCameraFrame as a one-argument function, so each
 * frame passed in goes to the capture instance given at construction. decodeString builds the
 * reference's name and signature strings while the object is constructed. It unmasks characters
 * through two helper methods found by reflection, and decodeBytes supplies those helpers' names.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import I.W_2

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CharCipherState
import com.telrofen.welcome_sdk.ClassResolver
import com.telrofen.welcome_sdk.ui.camera.CameraXVideoCapture

import java.lang.reflect.Method

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to [CameraXVideoCapture.onCameraFrame] bound to the given capture instance.
 */
internal class IdCaptureViewModelSetupRecordingAndStreaming21(videoCapture: Any?) : FunctionReferenceImpl(
    1,
    videoCapture,
    CameraXVideoCapture::class.java,
    (arrayOfNulls<Any>(1).also { decodeString("", Color.red(0) + 1, it) }[0] as String).intern(),
    (arrayOfNulls<Any>(1).also {
        decodeString("", 1 - ((Process.getThreadPriority(0) + 20) shr 6), it)
    }[0] as String).intern(),
    0
), Function1<Any?, Any?> {

    // Function1 entry point: it casts the argument to W_2, calls the typed overload and returns
    // Unit.
    override fun invoke(p1: Any?): Any? {
        invokeRounds = (invokeStep + 13) % 128
        invoke(p1 as W_2)
        invokeStep = (invokeRounds + 61) % 128
        return Unit
    }

    // The receiver is the instance bound by the superclass constructor, and it must be a
    // CameraXVideoCapture.
    fun invoke(frame: W_2) {
        invokeRounds = (invokeStep + 31) % 128
        (receiver as CameraXVideoCapture).onCameraFrame(frame)
        invokeRounds = (invokeStep + 97) % 128
    }

    companion object {
        private var keyBytes: ByteArray? = null

        /**
         * Companion initializers run in declaration order, so keyBytes is set to null first and
         * then replaced here. If keyBytes were declared below this block, its null initializer
         * would overwrite what initKeys sets.
         */
        init {
            initKeys()
        }

        private var decodeRounds = 0
        private var decodeStep = 1
        private var invokeRounds = 0
        private var invokeStep = 1
        private var cipherKey = -5220164352515109525L

        // Decodes an obfuscated string with the help of reflectively resolved helper methods.
        private fun decodeString(encoded: String?, length: Int, out: Array<Any?>) {
            decodeStep = (decodeRounds + 123) % 128
            val chars: Any?
            if (encoded != null) {
                chars = encoded.toCharArray()
                decodeRounds = (decodeStep + 11) % 128
            } else {
                chars = encoded
            }
            val input = chars as CharArray?
            val state = CharCipherState()
            val decoded = CharCipherState.expand(cipherKey xor -0x2550a7a96f0839bcL, input, length)
            // Positions 0 to 3 of the expanded array hold mask characters. Decoding starts at 4,
            // and offset is the position counted from there.
            state.index = 4
            // The loop has no increment of its own. It rereads state.index on each pass, so it
            // moves forward only through the second reflected call, which receives the state.
            while (true) {
                val index = state.index
                if (index >= decoded.size) {
                    break
                }
                val offset = index - 4
                state.offset = offset
                // Each character is XORed with the mask character chosen by index % 4. For
                // example, index 4 uses decoded[0], index 7 uses decoded[3], and index 8 wraps
                // back to decoded[0].
                val mixed = (decoded[index].code xor decoded[index % 4].code).toLong()
                val offsetValue = offset.toLong()
                val key = cipherKey
                val charValue = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = key
                    args[1] = offsetValue
                    args[0] = mixed
                    val methodCache = ClassResolver.methodCache
                    // The helper is looked up once and cached under a fixed key in the shared
                    // method cache, so later characters and later decodes skip the class
                    // resolution and reflection.
                    var method = methodCache[972293972]
                    if (method == null) {
                        val ownerClass = ClassResolver.resolveClass(
                            (47053 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                            78 - (ViewConfiguration.getLongPressTimeout() shr 16),
                            TextUtils.indexOf("", "", 0, 0) + 723
                        ) as Class<*>
                        val highSeed: Byte = 0
                        val lowSeed: Byte = highSeed
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeBytes(highSeed.toInt(), lowSeed, (lowSeed - 1).toByte().toShort(), nameOut)
                        val methodName = nameOut[0] as String
                        val longType = java.lang.Long.TYPE
                        val parameterTypes = arrayOf<Class<*>>(longType, longType, longType)
                        method = ownerClass.getMethod(methodName, *parameterTypes)
                        methodCache[972293972] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Reflection wraps any exception the helper throws, so the cause is rethrown
                    // to bring back the original error.
                    throw e.cause ?: e
                }
                decoded[index] = charValue
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val methodCache = ClassResolver.methodCache
                    var method = methodCache[-452156091]
                    if (method == null) {
                        val ownerClass = ClassResolver.resolveClass(
                            View.resolveSizeAndState(0, 0, 0).toChar(),
                            ExpandableListView.getPackedPositionType(0L) + 35,
                            TextUtils.indexOf("", "", 0, 0) + 2275
                        ) as Class<*>
                        val highSeed: Byte = 1
                        val lowSeed = (highSeed - 1).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeBytes(highSeed.toInt(), lowSeed, (lowSeed - 1).toByte().toShort(), nameOut)
                        method = ownerClass.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        methodCache[-452156091] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The four leading mask characters are left out of the result.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        // Builds a method name from the key bytes.
        private fun decodeBytes(seed: Int, lengthFactor: Byte, start: Short, out: Array<Any?>) {
            // Builds lengthFactor * 4 + 1 bytes, starting from seed * 2 + 112 and subtracting one
            // keyBytes entry for each later byte. With lengthFactor 0, as in both calls above,
            // there is one byte, and the method returns before keyBytes is indexed.
            val key = keyBytes
            var value = seed * 2 + 112
            var position = start + 4
            val length = lengthFactor * 4 + 1
            val bytes = ByteArray(length)
            var index: Int
            if (key == null) {
                // Only a null keyBytes lowers the start value by position. initKeys sets it to an
                // empty array first, so this branch is skipped.
                value += -position
                index = 0
            } else {
                index = 0
            }
            while (true) {
                val next = index + 1
                bytes[index] = value.toByte()
                if (next == length) {
                    // The String(byte[], hibyte) constructor with high byte 0 turns each byte into
                    // a char with the same low eight bits.
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                position++
                value += -key!![position]
                index = next
            }
        }

        @JvmStatic
        fun initKeys() {
            keyBytes = byteArrayOf()
        }
    }
}
