package com.telrofen.welcome_sdk.commons

import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.ReflectionRegistry
import com.telrofen.welcome_sdk.RotationCursor
import com.sardine.ai.mdisdk.MobileIntelligence

import logging.Loggers

import reactive.CompletionEmitter

import java.lang.reflect.Method

class SardineRiskSdkWrapperUploadEvents11(
    private val wrapper: SardineRiskSdkWrapper,
    private val callback: CompletionEmitter
) : MobileIntelligence.Callback<MobileIntelligence.SubmitResponse> {

    private fun onResponse(response: MobileIntelligence.SubmitResponse) {
        toggle = (toggleMirror + 119) % 128
        val offset = (ViewConfiguration.getJumpTapTimeout() shr 16) + 128
        val length = ExpandableListView.getPackedPositionType(0L) + 28
        val rotation = 15 - TextUtils.getOffsetBefore("", 0)
        val message = arrayOfNulls<Any>(1)
        decodeString(offset, "", length, true, rotation, message)
        val decoded = message[0] as String
        SardineRiskSdkWrapper.onEventsSubmitted()
        callback.onComplete()
        val r = toggleMirror + 27
        toggle = r % 128
        if (r % 2 != 0) {
            throw NullPointerException()
        }
    }

    override fun onError(e: Exception) {
        toggle = (toggleMirror + 69) % 128
        val logger = Loggers.DEFAULT
        val offset = 126 - TextUtils.getCapsMode("", 0, 0)
        val length = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 27
        val rotation = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 18
        val message = arrayOfNulls<Any>(1)
        decodeString(offset, "", length, true, rotation, message)
        logger.e(e, (message[0] as String).intern())
        callback.onError(e)
        toggle = (toggleMirror + 33) % 128
    }

    override fun onSuccess(response: MobileIntelligence.SubmitResponse) {
        toggleMirror = (toggle + 67) % 128
        onResponse(response)
        val r = toggle + 39
        toggleMirror = r % 128
        if (r % 2 == 0) {
            val trap = 73 / 0
        }
    }

    companion object {
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        private var decodeToggle = 0
        private var decodeToggleMirror = 0
        private var toggle = 0
        private var toggleMirror = 0
        private var decodeKey = 0

        init {
            initNameBytes()
            decodeToggle = 0
            decodeToggleMirror = 1
            toggle = 0
            toggleMirror = 1
            decodeKey = -1981027751
        }

        // Decodes a string char by char through reflectively loaded helpers.
        private fun decodeString(
            offset: Int,
            encoded: String?,
            length: Int,
            reverse: Boolean,
            rotation: Int,
            out: Array<Any?>
        ) {
            val source: CharArray?
            if (encoded != null) {
                val r = decodeToggle + 91
                decodeToggleMirror = r % 128
                if (r % 2 == 0) {
                    source = encoded.toCharArray()
                    val trap = 13 / 0
                } else {
                    source = encoded.toCharArray()
                }
            } else {
                source = null
            }
            val state = RotationCursor()
            var chars = CharArray(length)
            state.index = 0
            while (true) {
                val position = state.index
                if (position >= length) {
                    break
                }
                state.current = source!![position]
                val mixed = (offset + state.current.code).toChar()
                chars[position] = mixed
                val key = decodeKey
                chars[position] = try {
                    val cache = ReflectionRegistry.methodCache
                    var method = cache[680585460]
                    if (method == null) {
                        val owner = ReflectionRegistry.loadClass(
                            Color.red(0).toChar(),
                            KeyEvent.getModifierMetaStateMask().toByte() + 82,
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 2681
                        ) as Class<*>
                        val one: Byte = 1
                        val zero = (one - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(one.toShort(), zero.toShort(), (zero - 1).toByte().toInt(), name)
                        val types = arrayOfNulls<Class<*>>(2)
                        types[0] = Int::class.javaPrimitiveType
                        types[1] = types[0]
                        method = owner.getMethod(name[0] as String, *types)
                        cache[680585460] = method
                    }
                    (method as Method).invoke(null, mixed.code, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                try {
                    val cache = ReflectionRegistry.methodCache
                    var method = cache[836327731]
                    if (method == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val owner = ReflectionRegistry.loadClass(
                            (-16777216 - Color.rgb(0, 0, 0)).toChar(),
                            degrees.compareTo(0.0) + 40,
                            TextUtils.indexOf("", "", 0, 0) + 1987
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(zero.toShort(), zero.toShort(), (zero - 1).toByte().toInt(), name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[836327731] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            if (rotation > 0) {
                decodeToggle = (decodeToggleMirror + 61) % 128
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val first = state.rotation
                System.arraycopy(copy, 0, chars, length - first, first)
                val second = state.rotation
                System.arraycopy(copy, second, chars, 0, length - second)
            }
            if (reverse) {
                val base = decodeToggle
                decodeToggleMirror = (base + 121) % 128
                val reversed = CharArray(length)
                state.index = 0
                decodeToggleMirror = (base + 67) % 128
                while (true) {
                    val position = state.index
                    if (position >= length) {
                        chars = reversed
                        break
                    }
                    reversed[position] = chars[length - position - 1]
                    try {
                        val cache = ReflectionRegistry.methodCache
                        var method = cache[836327731]
                        if (method == null) {
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val owner = ReflectionRegistry.loadClass(
                                (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                                degrees.compareTo(0.0) + 40,
                                TextUtils.getOffsetAfter("", 0) + 1987
                            ) as Class<*>
                            val zero: Byte = 0
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(zero.toShort(), zero.toShort(), (zero - 1).toByte().toInt(), name)
                            method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            cache[836327731] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            out[0] = String(chars)
        }

        private fun decodeMethodName(seed: Short, scale: Short, start: Int, out: Array<Any?>) {
            var value = 116 - seed * 3
            val scaled = scale * 2
            var position = start + 4
            val source = nameBytes
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            var index: Int
            if (source == null) {
                index = 0
                value += -last
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                position++
                index++
                value += -source!![position]
            }
        }

        @JvmStatic
        fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 192
        }
    }
}
