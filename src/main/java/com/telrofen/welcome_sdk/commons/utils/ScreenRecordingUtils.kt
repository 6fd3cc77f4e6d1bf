/*
 * Gets the system screen-capture consent intent and reports whether recording was granted.
 * createScreenCaptureIntent decodes a service name with decodeString, looks up
 * MediaProjectionManager under it and asks it for the intent. decodeString resolves two helper
 * methods by reflection, builds their names through decodeMethodName and caches them in
 * ReflectionCache.methodCache, so initNameTable and initCipherKey must run before any decoding.
 * isRecordingPermissionGranted only checks the result code stored in
 * IncodeWelcome.recordingPermissionData.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.media.projection.MediaProjectionConfig
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ReflectionCache

import java.lang.reflect.Method

object ScreenRecordingUtils {
    /**
     * decodeMethodName reads this table; it stays null until initNameTable runs.
     */
    private var nameTable: ByteArray? = null
    private var nameSeed = 0
    /**
     * The reflected transform gets this as its second argument for every character.
     */
    private var cipherKey = 0
    private var decodeCounter = 0
    private var decodeState = 0
    private var flowCounter = 0
    private var flowState = 0

    /**
     * initNameTable runs first, so the table exists before any decoding can happen.
     */
    init {
        initNameTable()
        decodeCounter = 0
        decodeState = 1
        flowCounter = 0
        flowState = 1
        initCipherKey()
        val next = flowCounter + 19
        flowState = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * The init block calls this after resetting the counters, so the key is set before
     * decodeString first runs.
     */
    @JvmStatic
    fun initCipherKey() {
        cipherKey = -1981027742
    }

    // Decodes an encoded string: shifts each char, maps it through a reflectively resolved
    // transform, then optionally rotates and reverses the result.
    private fun decodeString(offset: Int, encoded: String?, length: Int, reverse: Boolean, rotation: Int, out: Array<Any?>) {
        decodeCounter = (decodeState + 11) % 128
        val source = encoded?.toCharArray()
        // CipherState carries the loop index and current char to the reflected advance method; the
        // loop itself never increments state.index and relies on that call to move it forward.
        val state = CipherState()
        var decoded = CharArray(length)
        state.index = 0
        while (state.index < length) {
            val position = state.index
            state.current = source!![position]
            val shifted = (offset + state.current.code).toChar()
            decoded[position] = shifted
            val key = cipherKey
            val methods = ReflectionCache.methodCache
            decoded[position] = try {
                // The transform is resolved once and cached under a fixed key, so later characters
                // and later calls skip the class load and the name decoding.
                var transform = methods[680585460]
                if (transform == null) {
                    val owner = ReflectionCache.loadClass((ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                            81 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                            View.resolveSize(0, 0) + 2681) as Class<*>
                    val zero: Byte = 0
                    val name = arrayOfNulls<Any>(1)
                    decodeMethodName(zero, zero.toShort(), zero + 1, name)
                    transform = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    methods[680585460] = transform
                }
                (transform as Method).invoke(null, shifted.code, key) as Char
            } catch (e: Throwable) {
                // Reflection wraps what the invoked method throws in InvocationTargetException;
                // rethrowing its cause brings the original exception out.
                throw e.cause ?: e
            }
            try {
                var advance = methods[836327731]
                if (advance == null) {
                    val owner = ReflectionCache.loadClass(Color.argb(0, 0, 0, 0).toChar(),
                            KeyEvent.getModifierMetaStateMask().toByte() + 41,
                            Color.red(0) + 1987) as Class<*>
                    val zero: Byte = 0
                    val name = arrayOfNulls<Any>(1)
                    decodeMethodName(zero, zero.toShort(), zero.toInt(), name)
                    advance = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                    methods[836327731] = advance
                }
                (advance as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The first rotation chars move to the end, so with length 5 and rotation 2, "abcde"
        // becomes "cdeab"; rotation must not exceed length.
        if (rotation > 0) {
            decodeCounter = (decodeState + 99) % 128
            state.rotation = rotation
            val copy = CharArray(length)
            System.arraycopy(decoded, 0, copy, 0, length)
            System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation)
            System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation)
        }
        // Reversal also relies on the advance call to step state.index.
        if (reverse) {
            val reversed = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val position = state.index
                reversed[position] = decoded[length - position - 1]
                try {
                    val methods = ReflectionCache.methodCache
                    var advance = methods[836327731]
                    if (advance == null) {
                        val owner = ReflectionCache.loadClass(TextUtils.indexOf("", "").toChar(),
                                40 - (ViewConfiguration.getTouchSlop() shr 8),
                                TextUtils.indexOf("", "") + 1987) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(zero, zero.toShort(), zero.toInt(), name)
                        advance = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        methods[836327731] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            decoded = reversed
        }
        val result = String(decoded)
        decodeCounter = (decodeState + 37) % 128
        out[0] = result
    }

    @JvmStatic
    fun createScreenCaptureIntent(context: Context): Intent? {
        val offset = 129 - (ViewConfiguration.getJumpTapTimeout() shr 16)
        val length = (ViewConfiguration.getFadingEdgeLength() shr 16) + 16
        val origin = PointF.length(0.0f, 0.0f)
        // The length of a zero vector is 0, so rotation is always 0 + 2 = 2.
        val rotation = (if (origin > 0.0f) 1 else if (origin == 0.0f) 0 else -1) + 2
        val out = arrayOfNulls<Any>(1)
        decodeString(offset, "", length, false, rotation, out)
        // The decoded name is interned before the lookup; if the service is missing,
        // getSystemService returns null and the method returns null below.
        val manager = context.getSystemService((out[0] as String).intern()) as MediaProjectionManager?
        if (manager != null) {
            // API 34 introduced MediaProjectionConfig, and createConfigForDefaultDisplay limits
            // capture to the default display; older levels use the overload with no arguments.
            if (Build.VERSION.SDK_INT >= 34) {
                val next = flowState + 29
                flowCounter = next % 128
                if (next % 2 != 0) {
                    manager.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay())
                    throw NullPointerException()
                }
                return manager.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay())
            }
            val intent = manager.createScreenCaptureIntent()
            flowCounter = (flowState + 7) % 128
            return intent
        }
        val next = flowState + 43
        flowCounter = next % 128
        if (next % 2 != 0) {
            72 / 0
        }
        // Callers must handle null when the projection service is unavailable.
        return null
    }

    /**
     * Granted means stored data exists and its resultCode is -1, Activity.RESULT_OK; no data, or
     * any other code such as 0 for a cancelled prompt, gives false.
     */
    @JvmStatic
    fun isRecordingPermissionGranted(): Boolean {
        flowState = (flowCounter + 123) % 128
        val recordingPermissionData = IncodeWelcome.recordingPermissionData
        if (recordingPermissionData != null) {
            val next = flowCounter + 119
            flowState = next % 128
            val parity = next % 2
            val resultCode = recordingPermissionData.resultCode
            if (parity == 0) {
                43 / 0
                if (resultCode != -1) {
                    return false
                }
            } else if (resultCode != -1) {
                return false
            }
            return true
        }
        return false
    }

    // Builds a reflective method name from the name table.
    private fun decodeMethodName(count: Byte, start: Short, seed: Int, out: Array<Any?>) {
        // The output has count * 4 + 1 bytes, so count 0 gives one byte; the first byte comes from
        // seed, and each later byte subtracts the next table entry from the running value.
        var position = 3 - start * 3
        val size = count * 4 + 1
        val table = nameTable
        var value = 116 - seed * 3
        val bytes = ByteArray(size)
        var written = 0
        if (table == null) {
            value = position - value
        }
        while (true) {
            val nextWritten = written + 1
            bytes[written] = value.toByte()
            position++
            if (nextWritten == size) {
                // The String(byte[], hibyte) constructor with hibyte 0 turns each byte into the
                // char with that low byte and a zero high byte.
                out[0] = java.lang.String(bytes, 0).toString()
                return
            }
            value -= table!![position]
            written = nextWritten
        }
    }

    /**
     * The init block calls this first, before anything can reach decodeMethodName.
     */
    @JvmStatic
    fun initNameTable() {
        nameTable = byteArrayOf()
        nameSeed = 11
    }
}
