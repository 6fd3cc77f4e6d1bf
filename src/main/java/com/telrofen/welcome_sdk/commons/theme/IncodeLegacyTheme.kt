package com.telrofen.welcome_sdk.commons.theme

import I1.B_2

import N1.p_2

import P0.S_2
import P0.g_2

import S0.V_2
import S0.b_2
import S0.n0_2

import ah.A_2

import android.app.Activity
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.Window
import android.widget.ExpandableListView

import androidx.compose.material3.i_2
import androidx.compose.material3.x_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.d_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import A2.i0_2

import ck.a_2

import com.telrofen.welcome_sdk.DecoderState
import com.telrofen.welcome_sdk.ReflectionCache

import k1.X_2

import resources.Fonts

import java.lang.reflect.Method

object IncodeLegacyTheme {
    private var dataBytes: ByteArray? = null

    private var dataSeed: Int = 0

    private var charTable: CharArray? = null

    private var useBytesPath: Boolean = false

    private var useCharsPath: Boolean = false

    private var key: Int = 0

    private var mixStateA: Int = 0

    private var mixStateB: Int = 0

    private var counterA: Int = 0

    private var counterB: Int = 0

    private var statusBarStepA: Int = 1

    private var statusBarStepB: Int = 0

    private var restartStepA: Int = 1

    private var restartStepB: Int = 0

    private val typography: S_2

    private val colors: g_2

    init {
        initData()
        mixStateA = 0
        mixStateB = 1
        counterA = 0
        counterB = 1
        initDecoder()
        typography = S_2(Typography.bold36(), Typography.bold25(), Typography.book18(), Typography.bold25(), Typography.book18(), Typography.book14(), Typography.resolve(arrayOfNulls<Any>(0), 1419188686, -1419188685, System.currentTimeMillis().toInt()) as B_2, Typography.book13(), Typography.book11(), Typography.resolve(arrayOfNulls<Any>(0), 1419188686, -1419188685, System.currentTimeMillis().toInt()) as B_2, Typography.book13(), Typography.book11(), 7)
        val black = Color.black()
        val black1 = Color.black()
        val black2 = Color.black()
        val white = Color.white()
        colors = i_2.f(black, black1, black2, Color.black(), white)
        counterB = (counterA + 81) % 128
    }

    @JvmStatic
    fun colors(): g_2 {
        val step = counterA + 113
        var next = step % 128
        counterB = next
        val incodeLegacyColors = colors
        if (step % 2 == 0) {
            35 / 0
        }
        next += 101
        counterA = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return incodeLegacyColors
    }

    fun Theme(content: (Composer, Int) -> Unit, composer: Composer?, changed: Int) {
        val composerImpl = composer as d_2
        composerImpl.T(-1032107209)
        val groupOffset = 127 - ExpandableListView.getPackedPositionGroup(0L)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(null, "", null, groupOffset, decoded)
        (decoded[0] as String).intern()
        var currentCompositeKeyHash = if ((changed and 0xe) == 0) {
            (if (composerImpl.h(content)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            counterA = (counterB + 29) % 128
            currentCompositeKeyHash = currentCompositeKeyHash or (if (composerImpl.f(this)) 32 else 16)
            counterB = (counterA + 31) % 128
        }
        if ((currentCompositeKeyHash and 0x5b) == 18 && composerImpl.x()) {
            composerImpl.L()
        } else {
            val f: n0_2 = AndroidCompositionLocals_androidKt.f
            val textOffset = 127 - TextUtils.getOffsetAfter("", 0)
            val decodedAgain = arrayOfNulls<Any>(1)
            decodeString(null, "", null, textOffset, decodedAgain)
            (decodedAgain[0] as String).intern()
            val it = composerImpl.k(f) as View
            composerImpl.S(2016242177)
            if (!it.isInEditMode) {
                b_2.f({
                    val step = statusBarStepB + 37
                    statusBarStepA = step % 128
                    val parity = step % 2
                    val inner = statusBarStepA + 11
                    statusBarStepB = inner % 128
                    val window: Window
                    val scheme: g_2
                    if (inner % 2 != 0) {
                        window = (it.context as Activity).window
                        scheme = colors()
                    } else {
                        window = (it.context as Activity).window
                        scheme = colors()
                    }
                    window.statusBarColor = X_2.E(scheme.a)
                    i0_2.a(window, it).d(false)
                    if (parity == 0) {
                        throw NullPointerException()
                    }
                }, composerImpl)
            }
            composerImpl.p(false)
            x_2.a(colors, null, typography, content, composerImpl, (currentCompositeKeyHash shl 9) and 0x1c00, 2)
        }
        val endRestartGroup: V_2? = composerImpl.r()
        if (endRestartGroup == null) {
            val step = counterB + 73
            counterA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return
        }
        endRestartGroup.d = { composer2: Composer, _: Int ->
            restartStepA = (restartStepB + 107) % 128
            val step = restartStepA + 31
            restartStepB = step % 128
            val flags = if (step % 2 != 0) changed else changed or 1
            Theme(content, composer2, b_2.M(flags))
            val next = restartStepB + 15
            restartStepA = next % 128
            if (next % 2 == 0) {
                56 / 0
            }
        }
    }

    private fun decodeBytes(offset: Int, length: Short, key: Byte, dest: Array<Any?>) {
        var dataOffset = key * 3 + 4
        var byteIndex = length * 2 + 107
        val doubled = offset * 2
        val data = dataBytes
        val result = ByteArray(1 - doubled)
        val end = 0 - doubled
        var index: Int
        if (data == null) {
            index = 0
            byteIndex = end + byteIndex
            dataOffset++
        } else {
            index = 0
        }
        while (true) {
            result[index] = byteIndex.toByte()
            if (index == end) {
                // each byte becomes one char with a zero high byte
                dest[0] = String(result, Charsets.ISO_8859_1)
                return
            }
            index++
            byteIndex += data!![dataOffset]
            dataOffset++
        }
    }

    // Rebuilds a string from the character table and writes it to dest[0].
    private fun decodeString(start: String?, encoded: String?, codes: IntArray?, length: Int, dest: Array<Any?>) {
        var byteArray: ByteArray? = null
        if (encoded != null) {
            mixStateA = (mixStateB + 55) % 128
            byteArray = (encoded as java.lang.String).getBytes("")
        }
        var fullTableChars: CharArray? = null
        if (start != null) {
            val step = mixStateA + 75
            mixStateB = step % 128
            if (step % 2 == 0) {
                fullTableChars = start.toCharArray()
                11 / 0
            } else {
                fullTableChars = start.toCharArray()
            }
        }

        val currentState = DecoderState()
        var secondaryTableChars = charTable
        if (secondaryTableChars != null) {
            val tableSize = secondaryTableChars.size
            val mapped = CharArray(tableSize)
            var index = 0
            while (index < tableSize) {
                val mappedChar = try {
                    val args = arrayOf<Any?>(secondaryTableChars[index].code)
                    val cache = ReflectionCache.methodCache
                    var method = cache[-985690610]
                    if (method == null) {
                        val classKey = (42104 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val clazz = ReflectionCache.loadClass(classKey,
                                (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 53,
                                2845 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeBytes(0, 0, 0, name)
                        method = clazz.getMethod(name[0] as String, Int::class.java)
                        cache[-985690610] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                mapped[index] = mappedChar
                index++
                mixStateA = (mixStateB + 49) % 128
            }
            mixStateB = (mixStateA + 103) % 128
            secondaryTableChars = mapped
        }

        val xorKey = try {
            val args = arrayOf<Any?>(key)
            val cache = ReflectionCache.methodCache
            var method = cache[-353107609]
            if (method == null) {
                val clazz = ReflectionCache.loadClass(TextUtils.indexOf("", "").toChar(),
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 31,
                        ExpandableListView.getPackedPositionGroup(0L) + 2244) as Class<*>
                val name = arrayOfNulls<Any>(1)
                decodeBytes(0, 1, 0, name)
                method = clazz.getMethod(name[0] as String, Int::class.java)
                cache[-353107609] = method
            }
            (method as Method).invoke(null, *args) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        if (useBytesPath) {
            currentState.length = byteArray!!.size
            val byteResult = CharArray(currentState.length)
            currentState.index = 0
            while (true) {
                val position = currentState.index
                var last = currentState.length
                if (position >= last) {
                    dest[0] = String(byteResult)
                    return
                }
                last--
                byteResult[position] = secondaryTableChars!![byteArray[last - position] + length] - xorKey
                try {
                    val args = arrayOf<Any?>(currentState, currentState)
                    val cache = ReflectionCache.methodCache
                    var method = cache[1051675494]
                    if (method == null) {
                        val classKey = (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val clazz = ReflectionCache.loadClass(classKey,
                                35 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                                -16775380 - android.graphics.Color.rgb(0, 0, 0)) as Class<*>
                        val dataLength = dataBytes!!.size.toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeBytes(0, dataLength.toShort(), (dataLength - 4).toByte(), name)
                        method = clazz.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[1051675494] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        var position = 0
        if (useCharsPath) {
            currentState.length = fullTableChars!!.size
            val charResult = CharArray(currentState.length)
            currentState.index = 0
            while (true) {
                val current = currentState.index
                var last = currentState.length
                if (current >= last) {
                    dest[0] = String(charResult)
                    return
                }
                last--
                charResult[current] = secondaryTableChars!![fullTableChars[last - current].code - length] - xorKey
                try {
                    val args = arrayOf<Any?>(currentState, currentState)
                    val cache = ReflectionCache.methodCache
                    var method = cache[1051675494]
                    if (method == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val clazz = ReflectionCache.loadClass(((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar(),
                                33 - TextUtils.indexOf("", '0', 0, 0),
                                (KeyEvent.getMaxKeyCode() shr 16) + 1836) as Class<*>
                        val dataLength = dataBytes!!.size.toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeBytes(0, dataLength.toShort(), (dataLength - 4).toByte(), name)
                        method = clazz.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[1051675494] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        currentState.length = codes!!.size
        val intArray = CharArray(currentState.length)
        while (true) {
            currentState.index = position
            position = currentState.index
            var last = currentState.length
            if (position >= last) {
                break
            }
            last--
            intArray[position] = secondaryTableChars!![codes[last - position] - length] - xorKey
            position++
        }
        dest[0] = String(intArray)
    }

    @JvmStatic
    fun initData() {
        dataBytes = byteArrayOf()
        dataSeed = 146
    }

    @JvmStatic
    fun initDecoder() {
        charTable = charArrayOf()
        key = -1450187777
        useCharsPath = true
        useBytesPath = true
    }

    object Color {
        private var stepA: Int = 0

        private var stepB: Int = 0

        private val whiteColor: Long

        private val blueColor: Long

        private val darkBlueColor: Long

        private val blackColor: Long

        private val darkGrayColor: Long

        private val grayColor: Long

        private val lightGrayColor: Long

        private val paleGrayColor: Long

        private val redColor: Long

        private val greenColor: Long

        init {
            stepB = 1
            whiteColor = X_2.d(4294967295L)
            X_2.d(2164260863L)
            blueColor = X_2.d(4278235901L)
            X_2.d(4280444632L)
            X_2.d(4284963059L)
            X_2.d(4281281873L)
            darkBlueColor = X_2.d(4280297021L)
            blackColor = X_2.d(4278190080L)
            X_2.d(2147483648L)
            X_2.d(2147483648L)
            X_2.d(2147483648L)
            X_2.d(4292862970L)
            darkGrayColor = X_2.d(4284704368L)
            grayColor = X_2.d(4288124823L)
            lightGrayColor = X_2.d(4290559164L)
            paleGrayColor = X_2.d(4293519851L)
            X_2.d(4294572799L)
            redColor = X_2.d(4294925423L)
            X_2.d(4294159164L)
            greenColor = X_2.d(4279031202L)
            X_2.d(2148324770L)
            val step = stepA + 117
            stepB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        // The condition's left side always equals first + second.
        @JvmStatic
        fun resolve(args: Array<Any?>, first: Int, second: Int, seed: Int): Any {
            val notFirst = first.inv()
            val notSecond = second.inv()
            val both = (notFirst or notSecond).inv()
            if (both * 446 + (((first or notSecond or seed).inv() or (second or notFirst).inv()) * 446 + (((seed.inv() or notSecond).inv() or both) * 446 + (second * -445 + first * -445)))
                    != 1) {
                return darkBlueEntry(args)
            }
            return grayEntry(args)
        }

        private fun grayEntry(args: Array<Any?>): Any {
            val current = stepA
            val color = grayColor
            val step = current + 89
            stepB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return color
        }

        @JvmStatic
        fun white(): Long {
            var current = stepB
            val step = current + 99
            stepA = step % 128
            val color = whiteColor
            if (step % 2 != 0) {
                32 / 0
            }
            current += 125
            stepA = current % 128
            if (current % 2 != 0) {
                throw NullPointerException()
            }
            return color
        }

        @JvmStatic
        fun green(): Long {
            val current = stepA
            val color = greenColor
            val step = current + 3
            stepB = step % 128
            if (step % 2 == 0) {
                56 / 0
            }
            return color
        }

        @JvmStatic
        fun black(): Long {
            var current = stepA
            val step = current + 63
            stepB = step % 128
            val color = blackColor
            if (step % 2 == 0) {
                85 / 0
            }
            current += 23
            stepB = current % 128
            if (current % 2 == 0) {
                throw NullPointerException()
            }
            return color
        }

        @JvmStatic
        fun red(): Long {
            stepA = (stepB + 79) % 128
            val color = redColor
            val step = stepA + 13
            stepB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return color
        }

        @JvmStatic
        fun lightGray(): Long {
            val current = stepB
            val color = lightGrayColor
            stepA = (current + 113) % 128
            return color
        }

        @JvmStatic
        fun gray(): Long {
            return resolve(arrayOfNulls<Any>(0), -626452014, 626452015, System.currentTimeMillis().toInt()) as Long
        }

        @JvmStatic
        fun paleGray(): Long {
            val step = stepB + 3
            stepA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return paleGrayColor
        }

        @JvmStatic
        fun darkGray(): Long {
            val step = stepB + 25
            stepA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return darkGrayColor
        }

        @JvmStatic
        fun blue(): Long {
            stepB = (stepA + 77) % 128
            val color = blueColor
            stepA = (stepB + 97) % 128
            return color
        }

        @JvmStatic
        fun darkBlue(): Long {
            return resolve(arrayOfNulls<Any>(0), 439018073, -439018073, System.currentTimeMillis().toInt()) as Long
        }

        private fun darkBlueEntry(args: Array<Any?>): Any {
            val step = stepA + 99
            var next = step % 128
            stepB = next
            val parity = step % 2
            val color = darkBlueColor
            if (parity == 0) {
                77 / 0
            }
            next += 59
            stepA = next % 128
            return color
        }
    }

    object Typography {
        private var stepA: Int = 1

        private var stepB: Int = 0

        private val bookFontFamily: N1.g_2 = Zj.X_2.b(A_2.a(Fonts.circular_std_book, p_2.v, 12))

        private val boldFontFamily: N1.g_2 = Zj.X_2.b(A_2.a(Fonts.circular_std_bold, p_2.I, 12))

        private val bookBaseStyle: B_2

        private val boldBaseStyle: B_2

        private val bold36Style: B_2

        private val bold25Style: B_2

        private val book18Style: B_2

        private val book14Style: B_2

        private val book20Style: B_2

        private val book16Style: B_2

        private val book13Style: B_2

        private val book11Style: B_2

        private val bold16Style: B_2

        private val bold20Style: B_2

        private val boldSecondary16Style: B_2

        init {
            val base = B_2.d
            val bookWeight = p_2.b
            bookBaseStyle = B_2.a(base, Color.resolve(arrayOfNulls<Any>(0), 439018073, -439018073, System.currentTimeMillis().toInt()) as Long, 0L, bookWeight, bookFontFamily, 0L, 0L, null, null, 16777178)
            val boldWeight = p_2.e
            boldBaseStyle = B_2.a(base, Color.resolve(arrayOfNulls<Any>(0), 439018073, -439018073, System.currentTimeMillis().toInt()) as Long, 0L, boldWeight, boldFontFamily, 0L, 0L, null, null, 16777178)
            B_2.a(base, Color.resolve(arrayOfNulls<Any>(0), 439018073, -439018073, System.currentTimeMillis().toInt()) as Long, 0L, boldWeight, boldFontFamily, 0L, 0L, null, null, 16777178)
            B_2.a(base, Color.resolve(arrayOfNulls<Any>(0), 439018073, -439018073, System.currentTimeMillis().toInt()) as Long, 0L, boldWeight, boldFontFamily, 0L, 0L, null, null, 16777178)
            bold36Style = B_2.a(boldBaseStyle, 0L, a_2.r(36), null, null, 0L, 0L, null, null, 16777213)
            bold25Style = B_2.a(boldBaseStyle, 0L, a_2.r(25), null, null, 0L, 0L, null, null, 16777213)
            book18Style = B_2.a(bookBaseStyle, 0L, a_2.r(18), null, null, 0L, 0L, null, null, 16777213)
            book14Style = B_2.a(bookBaseStyle, 0L, a_2.r(14), null, null, 0L, 0L, null, null, 16777213)
            B_2.a(boldBaseStyle, 0L, a_2.r(40), null, null, 0L, 0L, null, null, 16777213)
            book20Style = B_2.a(bookBaseStyle, 0L, a_2.r(20), null, null, 0L, 0L, null, null, 16777213)
            B_2.a(bookBaseStyle, 0L, a_2.r(15), null, null, 0L, 0L, null, null, 16777213)
            B_2.a(bookBaseStyle, 0L, a_2.r(20), null, null, 0L, 0L, null, null, 16777213)
            book16Style = B_2.a(bookBaseStyle, 0L, a_2.r(16), null, null, 0L, 0L, null, null, 16777213)
            book13Style = B_2.a(bookBaseStyle, 0L, a_2.r(13), null, null, 0L, 0L, null, null, 16777213)
            book11Style = B_2.a(bookBaseStyle, 0L, a_2.r(11), null, null, 0L, 0L, null, null, 16777213)
            bold16Style = B_2.a(boldBaseStyle, 0L, a_2.r(16), null, null, 0L, 0L, null, null, 16777213)
            B_2.a(bookBaseStyle, 0L, a_2.r(12), null, null, 0L, 0L, null, null, 16777213)
            bold20Style = B_2.a(boldBaseStyle, 0L, a_2.r(20), null, null, 0L, 0L, null, null, 16777213)
            B_2.a(boldBaseStyle, 0L, a_2.r(18), null, null, 0L, 0L, null, null, 16777213)
            boldSecondary16Style = B_2.a(boldBaseStyle, 0L, a_2.r(16), null, null, 0L, 0L, null, null, 16777213)
            B_2.a(boldBaseStyle, 0L, a_2.r(12), null, null, 0L, 0L, null, null, 16777213)
            val step = stepA + 19
            stepB = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun book14(): B_2 {
            val current = stepB
            val style = book14Style
            stepA = (current + 47) % 128
            return style
        }

        @JvmStatic
        fun bold36(): B_2 {
            val step = stepB + 105
            stepA = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return bold36Style
        }

        @JvmStatic
        fun book20(): B_2 {
            val current = stepB
            val style = book20Style
            stepA = (current + 59) % 128
            return style
        }

        @JvmStatic
        fun book11(): B_2 {
            val step = stepA + 37
            stepB = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return book11Style
        }

        @JvmStatic
        fun bold25(): B_2 {
            var current = stepB
            val step = current + 47
            stepA = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            val style = bold25Style
            current += 75
            stepA = current % 128
            if (current % 2 == 0) {
                throw NullPointerException()
            }
            return style
        }

        @JvmStatic
        fun boldSecondary16(): B_2 {
            val step = stepA + 75
            stepB = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return boldSecondary16Style
        }

        @JvmStatic
        fun book16(): B_2 {
            return resolve(arrayOfNulls<Any>(0), 1419188686, -1419188685, System.currentTimeMillis().toInt()) as B_2
        }

        @JvmStatic
        fun bold16(): B_2 {
            return resolve(arrayOfNulls<Any>(0), -2038065637, 2038065637, System.currentTimeMillis().toInt()) as B_2
        }

        @JvmStatic
        fun book13(): B_2 {
            var current = stepB
            val step = current + 27
            stepA = step % 128
            val style = book13Style
            if (step % 2 == 0) {
                84 / 0
            }
            current += 75
            stepA = current % 128
            if (current % 2 == 0) {
                throw NullPointerException()
            }
            return style
        }

        @JvmStatic
        fun bold20(): B_2 {
            val step = stepB + 31
            stepA = step % 128
            if (step % 2 == 0) {
                val style = bold20Style
                28 / 0
                return style
            }
            return bold20Style
        }

        // The condition's left side always equals first + second.
        @JvmStatic
        fun resolve(args: Array<Any?>, first: Int, second: Int, seed: Int): Any {
            val notFirst = first.inv()
            val notSeed = seed.inv()
            val firstOnly = (notFirst or second).inv()
            if (((first or second.inv()).inv() or (seed or firstOnly)) * 397
                    + (firstOnly * -397 + (((notSeed or second).inv() or ((notFirst or notSeed).inv() or firstOnly)) * -397 + (second * -396 + first * 398))) != 1) {
                return bold16Entry(args)
            }
            val current = stepA
            val style = book16Style
            stepB = (current + 97) % 128
            return style
        }

        private fun bold16Entry(args: Array<Any?>): Any {
            stepA = (stepB + 63) % 128
            val style = bold16Style
            val step = stepA + 41
            stepB = step % 128
            if (step % 2 != 0) {
                21 / 0
            }
            return style
        }

        @JvmStatic
        fun book18(): B_2 {
            val step = stepB + 27
            var next = step % 128
            stepA = next
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            val style = book18Style
            next += 103
            stepB = next % 128
            if (next % 2 != 0) {
                35 / 0
            }
            return style
        }
    }
}
