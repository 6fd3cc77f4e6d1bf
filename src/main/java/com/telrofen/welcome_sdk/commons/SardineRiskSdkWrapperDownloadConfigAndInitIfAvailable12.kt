package com.telrofen.welcome_sdk.commons

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CharCursor
import com.telrofen.welcome_sdk.ReflectionRegistry

import logging.Loggers

import java.lang.reflect.Method

internal object SardineRiskSdkWrapperDownloadConfigAndInitIfAvailable12 : Function1<Throwable, Unit> {
    private var nameBytes: ByteArray? = null
    private var nameSeed = 0
    private var encodedChars: CharArray? = null
    private var decodeToggle = 0
    private var decodeToggleMirror = 0
    private var toggle = 0
    private var toggleMirror = 0

    init {
        nameSeed = 0
        initNameBytes()
        decodeToggle = 0
        decodeToggleMirror = 1
        toggle = 0
        toggleMirror = 1
        loadEncodedChars()
        val r = toggle + 63
        toggleMirror = r % 128
        if (r % 2 == 0) {
            throw NullPointerException()
        }
    }

    private fun logError(e: Throwable) {
        toggle = (toggleMirror + 41) % 128
        val logger = Loggers.DEFAULT
        val params = intArrayOf()
        val message = arrayOfNulls<Any>(1)
        decodeString("", false, params, message)
        logger.e(e, (message[0] as String).intern())
        toggleMirror = (toggle + 45) % 128
    }

    // Decodes a string from the encoded char table through reflectively loaded helpers.
    private fun decodeString(encoded: String?, reverse: Boolean, params: IntArray, out: Array<Any?>) {
        val flags = encoded?.toByteArray(charset("ISO-8859-1"))
        val cursor = CharCursor()
        val start = params[0]
        val length = params[1]
        val shift = params[2]
        val rotation = params[3]
        var table = encodedChars
        val intType = Int::class.javaPrimitiveType
        if (table != null) {
            val size = table.size
            val mapped = CharArray(size)
            for (i in 0 until size) {
                val current = table[i]
                mapped[i] = try {
                    val cache = ReflectionRegistry.methodCache
                    var method = cache[551259601]
                    if (method == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val complex = TypedValue.complexToFloat(0)
                        method = (ReflectionRegistry.loadClass(
                            (maxVolume.compareTo(0.0f) - 1).toChar(),
                            72 - complex.compareTo(0.0f),
                            121 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                        ) as Class<*>).getMethod("", intType)
                        cache[551259601] = method
                    }
                    (method as Method).invoke(null, current.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            table = mapped
        }
        var chars = CharArray(length)
        System.arraycopy(table, start, chars, 0, length)
        if (flags != null) {
            val r = decodeToggle + 91
            decodeToggleMirror = r % 128
            val result: CharArray
            var previous: Char
            if (r % 2 == 0) {
                result = CharArray(length)
                cursor.index = 0
                previous = '\u0001'
            } else {
                result = CharArray(length)
                cursor.index = 0
                previous = '\u0000'
            }
            while (true) {
                val position = cursor.index
                if (position >= length) {
                    chars = result
                    break
                }
                if (flags[position].toInt() == 1) {
                    val next = decodeToggleMirror + 39
                    decodeToggle = next % 128
                    if (next % 2 != 0) {
                        val current = chars[position]
                        result[position] = try {
                            val cache = ReflectionRegistry.methodCache
                            var method = cache[-630908367]
                            if (method == null) {
                                method = (ReflectionRegistry.loadClass(
                                    (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                                    74 - KeyEvent.getModifierMetaStateMask().toByte(),
                                    267 - ExpandableListView.getPackedPositionGroup(0L)
                                ) as Class<*>).getMethod("", intType, intType)
                                cache[-630908367] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val trap = 80 / 0
                    } else {
                        val current = chars[position]
                        result[position] = try {
                            val cache = ReflectionRegistry.methodCache
                            var method = cache[-630908367]
                            if (method == null) {
                                method = (ReflectionRegistry.loadClass(
                                    (48 - AndroidCharacter.getMirror('0').code).toChar(),
                                    TextUtils.indexOf("", '0', 0) + 76,
                                    267 - View.MeasureSpec.getMode(0)
                                ) as Class<*>).getMethod("", intType, intType)
                                cache[-630908367] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                } else {
                    val current = chars[position]
                    result[position] = try {
                        val cache = ReflectionRegistry.methodCache
                        var method = cache[-1193249630]
                        if (method == null) {
                            val owner = ReflectionRegistry.loadClass(
                                Color.blue(0).toChar(),
                                90 - View.resolveSizeAndState(0, 0, 0),
                                1609 - SystemClock.currentThreadTimeMillis().compareTo(-1L)
                            ) as Class<*>
                            val seed = nameSeed.toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(seed.toInt(), seed.toInt(), seed.toShort(), name)
                            method = owner.getMethod(name[0] as String, intType, intType)
                            cache[-1193249630] = method
                        }
                        (method as Method).invoke(null, current.code, previous.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                previous = result[cursor.index]
                try {
                    val cache = ReflectionRegistry.methodCache
                    var method = cache[61910177]
                    if (method == null) {
                        val owner = ReflectionRegistry.loadClass(
                            (7809 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toChar(),
                            ImageFormat.getBitsPerPixel(0) + 85,
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1086
                        ) as Class<*>
                        val seed = nameSeed
                        val base = seed.toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(base.toInt(), (base + 1).toByte().toInt(), seed.toByte().toShort(), name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[61910177] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
        if (rotation > 0) {
            val copy = CharArray(length)
            System.arraycopy(chars, 0, copy, 0, length)
            val split = length - rotation
            System.arraycopy(copy, 0, chars, split, rotation)
            System.arraycopy(copy, rotation, chars, 0, split)
        }
        if (reverse) {
            val reversed = CharArray(length)
            cursor.index = 0
            while (true) {
                var position = cursor.index
                if (position >= length) {
                    break
                }
                reversed[position] = chars[length - position - 1]
                position++
                cursor.index = position
            }
            chars = reversed
        }
        if (shift > 0) {
            val r = decodeToggleMirror + 83
            decodeToggle = r % 128
            if (r % 2 != 0) {
                cursor.index = 1
            } else {
                cursor.index = 0
            }
            while (true) {
                var position = cursor.index
                if (position >= length) {
                    break
                }
                chars[position] = chars[position] - params[2]
                position++
                cursor.index = position
            }
        }
        out[0] = String(chars)
    }

    override fun invoke(e: Throwable) {
        toggleMirror = (toggle + 29) % 128
        logError(e)
        val r = toggle + 39
        toggleMirror = r % 128
        if (r % 2 == 0) {
            val trap = 0 / 0
        }
    }

    @JvmStatic
    fun loadEncodedChars() {
        encodedChars = charArrayOf()
    }

    private fun decodeMethodName(seed: Int, base: Int, start: Short, out: Array<Any?>) {
        val source = nameBytes
        var value = base + 67
        var position = 3 - seed * 2
        val size = start * 3 + 1
        val bytes = ByteArray(size)
        var index: Int
        if (source == null) {
            value = position + size
            index = 0
        } else {
            index = 0
        }
        while (true) {
            position++
            val next = index + 1
            bytes[index] = value.toByte()
            if (next == size) {
                out[0] = java.lang.String(bytes, 0).toString()
                return
            }
            value = source!![position] + value
            index = next
        }
    }

    @JvmStatic
    fun initNameBytes() {
        nameBytes = byteArrayOf()
        nameSeed = 0
    }
}
