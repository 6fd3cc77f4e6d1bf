/*
 * Builds a Material 3 theme for Compose from a light color scheme and a Typography. The scheme
 * takes black from the nested Color object for its primary, secondary, tertiary and background
 * slots and white for its surface, while the Typography uses styles from the nested Typography
 * object in two bundled font families. Theme opens a restart group and reads the changed flags to
 * decide whether it may skip; otherwise it registers a side effect that paints the host Activity's
 * status bar with the scheme's primary color, then wraps content in MaterialTheme. A private
 * decoder rebuilds strings from a character table, looking up helper methods by reflection and
 * caching them in ReflectionCache. Most accessors also step pairs of integer counters modulo 128
 * as they run.
 */
@file:OptIn(InternalComposeApi::class)

package com.telrofen.welcome_sdk.commons.theme

import androidx.compose.ui.text.TextStyle as B_2

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight as p_2

import androidx.compose.material3.Typography as S_2
import androidx.compose.material3.ColorScheme as g_2

import androidx.compose.runtime.ScopeUpdateScope as V_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal as n0_2

import androidx.compose.ui.text.font.Font as A_2

import android.app.Activity
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.Window
import android.widget.ExpandableListView

import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.MaterialTheme as x_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as d_2
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalView

import androidx.core.view.WindowCompat as i0_2

import androidx.compose.ui.unit.sp

import com.telrofen.welcome_sdk.DecoderState
import com.telrofen.welcome_sdk.ReflectionCache

import androidx.compose.ui.graphics.Color as X_2
import androidx.compose.ui.graphics.toArgb

import com.telrofen.welcome_sdk.R.font as Fonts

import java.lang.reflect.Method

/**
 * Singleton theme holder. Its init runs initData and initDecoder before it builds typography and
 * colors, so the decoder state exists before Theme first calls decodeString.
 */
object IncodeLegacyTheme {
    /**
     * Byte source for decodeBytes, which adds its entries one by one to a running total. initData
     * sets it.
     */
    private var dataBytes: ByteArray? = null

    private var dataSeed: Int = 0

    /**
     * Character table for decodeString. Each char is first mapped through a reflected method, and
     * the mapped table is then indexed to produce output chars. When it is null, the mapping step
     * is skipped.
     */
    private var charTable: CharArray? = null

    /**
     * When true, decodeString uses the bytes of encoded and returns before any other branch is
     * checked.
     */
    private var useBytesPath: Boolean = false

    /**
     * Checked only when useBytesPath is false. When true, decodeString decodes the chars of start
     * instead.
     */
    private var useCharsPath: Boolean = false

    /**
     * Argument for the reflected method whose Int result is subtracted from each decoded char.
     */
    private var key: Int = 0

    /**
     * mixStateA and mixStateB are stepped modulo 128 by decodeString.
     */
    private var mixStateA: Int = 0

    private var mixStateB: Int = 0

    /**
     * counterA and counterB are stepped modulo 128 by init, colors() and Theme.
     */
    private var counterA: Int = 0

    private var counterB: Int = 0

    /**
     * Stepped modulo 128 inside the status-bar side effect each time it runs.
     */
    private var statusBarStepA: Int = 1

    private var statusBarStepB: Int = 0

    /**
     * Stepped modulo 128 each time the restart scope re-runs Theme.
     */
    private var restartStepA: Int = 1

    private var restartStepB: Int = 0

    /**
     * Built once in init and passed to MaterialTheme on every composition that is not skipped.
     */
    private val typography: S_2

    /**
     * Built once in init. colors() returns this same instance, and the status-bar side effect
     * reads its primary color.
     */
    private val colors: g_2

    init {
        // initData and initDecoder must run before anything calls decodeString, because it reads
        // dataBytes, charTable, key and the two path flags that these methods set.
        initData()
        mixStateA = 0
        mixStateB = 1
        counterA = 0
        counterB = 1
        initDecoder()
        // bodyLarge and labelLarge go through Typography.resolve with 1419188686 and -1419188685.
        // Their sum is 1, so resolve returns book16Style, and the clock-based seed does not change
        // that outcome.
        typography = S_2(headlineLarge = Typography.bold36(), headlineMedium = Typography.bold25(), headlineSmall = Typography.book18(), titleLarge = Typography.bold25(), titleMedium = Typography.book18(), titleSmall = Typography.book14(), bodyLarge = Typography.resolve(arrayOfNulls<Any>(0), 1419188686, -1419188685, System.currentTimeMillis().toInt()) as B_2, bodyMedium = Typography.book13(), bodySmall = Typography.book11(), labelLarge = Typography.resolve(arrayOfNulls<Any>(0), 1419188686, -1419188685, System.currentTimeMillis().toInt()) as B_2, labelMedium = Typography.book13(), labelSmall = Typography.book11())
        // The first access to Color runs that object's init, which computes all its packed color
        // values before black() returns.
        val black = Color.black()
        val black1 = Color.black()
        val black2 = Color.black()
        val white = Color.white()
        // Each stored Long is a packed Compose color value, so wrapping it with the ULong
        // constructor rebuilds the same Color. primary is passed positionally as the first
        // argument.
        colors = lightColorScheme(X_2(black.toULong()), secondary = X_2(black1.toULong()), tertiary = X_2(black2.toULong()), background = X_2(Color.black().toULong()), surface = X_2(white.toULong()))
        counterB = (counterA + 81) % 128
    }

    @JvmStatic
    fun colors(): g_2 {
        // Advances counterB and then counterA modulo 128 around reading the scheme built in init.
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

    /**
     * Takes the composer and the changed bitmask explicitly, following Compose's convention for
     * composable functions. A null composer fails the cast on the first line.
     */
    fun Theme(content: (Composer, Int) -> Unit, composer: Composer?, changed: Int) {
        val composerImpl = composer as d_2
        // The restart group lets Compose re-invoke Theme on its own through the scope registered
        // at the end.
        composerImpl.startRestartGroup(-1032107209)
        val groupOffset = 127 - ExpandableListView.getPackedPositionGroup(0L)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(null, "", null, groupOffset, decoded)
        (decoded[0] as String).intern()
        // Bits 0x0e describe content. When the caller left them 0, the composer is asked whether
        // this lambda instance differs from last time, giving 4 for changed or 2 for same.
        var currentCompositeKeyHash = if ((changed and 0xe) == 0) {
            (if (composerImpl.changedInstance(content)) 4 else 2) or changed
        } else {
            changed
        }
        // Bits 0x70 do the same for the receiver object, yielding 32 for changed or 16 for same.
        if ((changed and 0x70) == 0) {
            counterA = (counterB + 29) % 128
            currentCompositeKeyHash = currentCompositeKeyHash or (if (composerImpl.changed(this)) 32 else 16)
            counterB = (counterA + 31) % 128
        }
        // 0x5b covers the force bit 0x1 and both parameter slots, and 18 is 2 | 16, meaning both
        // parameters are unchanged and nothing is forced. For example, changed = 0 with the same
        // lambda and the same object gives 2 | 16 = 18, so a skipping composer jumps to the group
        // end without touching the status bar.
        if ((currentCompositeKeyHash and 0x5b) == 18 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            // LocalView gives the hosting View, whose context leads to the Activity window.
            val f: n0_2<View> = LocalView
            val textOffset = 127 - TextUtils.getOffsetAfter("", 0)
            val decodedAgain = arrayOfNulls<Any>(1)
            decodeString(null, "", null, textOffset, decodedAgain)
            (decodedAgain[0] as String).intern()
            val it = composerImpl.consume(f)
            // The replace group wraps the conditional side effect, so the slot table keeps the
            // same shape whether or not the branch runs.
            composerImpl.startReplaceGroup(2016242177)
            // isInEditMode is true in layout previews, which have no real Activity window, so the
            // status bar is only changed at runtime.
            if (!it.isInEditMode) {
                // The block runs after the composition is applied. It is recorded again on each
                // composition that is not skipped, so the status bar is reapplied whenever Theme
                // recomposes.
                composerImpl.recordSideEffect({
                    val step = statusBarStepB + 37
                    statusBarStepA = step % 128
                    val parity = step % 2
                    val inner = statusBarStepA + 11
                    statusBarStepB = inner % 128
                    val window: Window
                    val scheme: g_2
                    if (inner % 2 != 0) {
                        // The view's context must be an Activity, or this cast throws
                        // ClassCastException inside the side effect. Both branches produce the
                        // same window and scheme.
                        window = (it.context as Activity).window
                        scheme = colors()
                    } else {
                        window = (it.context as Activity).window
                        scheme = colors()
                    }
                    // primary is the black from Color, converted to an ARGB int because the Window
                    // API expects one.
                    window.statusBarColor = scheme.primary.toArgb()
                    // false requests light status-bar icons, which suit the dark primary color
                    // behind them.
                    i0_2.getInsetsController(window, it).isAppearanceLightStatusBars = false
                    if (parity == 0) {
                        throw NullPointerException()
                    }
                })
            }
            composerImpl.endReplaceGroup()
            (@Composable { x_2(colors, typography = typography) { content(currentComposer, 0) } } as (Composer, Int) -> Unit)(composerImpl, 0)
        }
        // endRestartGroup returns null when nothing in the group can invalidate it. In that case
        // no restart scope is registered.
        val endRestartGroup: V_2? = composerImpl.endRestartGroup()
        if (endRestartGroup == null) {
            val step = counterB + 73
            counterA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return
        }
        endRestartGroup.updateScope { composer2: Composer, _: Int ->
            restartStepA = (restartStepB + 107) % 128
            val step = restartStepA + 31
            restartStepB = step % 128
            val flags = if (step % 2 != 0) changed else changed or 1
            // Re-enters Theme with the same content and the recomposing composer. The parity of
            // the restart counter decides whether the original changed value is passed or that
            // value with the force bit 1 set.
            Theme(content, composer2, flags)
            val next = restartStepB + 15
            restartStepA = next % 128
            if (next % 2 == 0) {
                56 / 0
            }
        }
    }

    /**
     * Writes to dest[0] a string of 1 - 2 * offset bytes read as ISO-8859-1. The first byte comes
     * from length * 2 + 107, and each later byte adds the next dataBytes entry, starting at index
     * key * 3 + 4, to the running total. Offset 0, which every caller here passes, stores one byte
     * and returns before reading dataBytes. Offset 1 would request size -1, and ByteArray throws
     * NegativeArraySizeException.
     */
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
            // Without a byte table, the running total is shifted by end and the read index moves
            // one place on.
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
        // encoded is turned into bytes only for the byte path, and the mixing counter is stepped
        // when it is given.
        if (encoded != null) {
            mixStateA = (mixStateB + 55) % 128
            byteArray = (encoded as java.lang.String).getBytes("")
        }
        var fullTableChars: CharArray? = null
        // start supplies the chars that the char path decodes.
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

        // currentState holds index and length for the byte and char loops. The same object is
        // passed twice to a reflected method on each step.
        val currentState = DecoderState()
        var secondaryTableChars = charTable
        // When a table is present, each char is replaced by the Char that a reflected static
        // method returns for its code, and the resulting copy becomes the table that the output
        // lookups index.
        if (secondaryTableChars != null) {
            val tableSize = secondaryTableChars.size
            val mapped = CharArray(tableSize)
            var index = 0
            while (index < tableSize) {
                val mappedChar = try {
                    val args = arrayOf<Any?>(secondaryTableChars[index].code)
                    val cache = ReflectionCache.methodCache
                    // Each reflected Method is looked up once per integer key and stored in
                    // ReflectionCache.methodCache, and later calls reuse the cached entry.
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
                    // Method.invoke wraps the callee's exception in InvocationTargetException.
                    // Rethrowing the cause lets the callee's own exception reach the caller.
                    throw e.cause ?: e
                }
                mapped[index] = mappedChar
                index++
                mixStateA = (mixStateB + 49) % 128
            }
            mixStateB = (mixStateA + 103) % 128
            secondaryTableChars = mapped
        }

        // xorKey is the Int that another reflected static method returns for key. All three
        // branches subtract it from each output char.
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

        // The byte path writes one char per encoded byte in reverse order, each computed as the
        // table entry at byte + length minus xorKey. With three bytes, position 0 reads byte 2,
        // position 1 reads byte 1 and position 2 reads byte 0.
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
                // Nothing else in this loop changes currentState.index, so the loop only moves
                // forward through this reflected call on currentState.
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
        // Reached only when useBytesPath is false. It does the same reverse walk over the chars of
        // start, but the table index is the char code minus length.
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

        // Reached only when both flags are false, and codes must then be non-null. Here position
        // is advanced locally rather than through a reflected call, and each code minus length
        // indexes the table.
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

    /**
     * Computes packed Compose color values once in init. Its accessor methods return them while
     * stepping stepA and stepB modulo 128.
     */
    object Color {
        private var stepA: Int = 0

        private var stepB: Int = 0

        /**
         * Each color field holds Color.value as a Long, which is the packed form. Callers rebuild
         * a Color from it with the ULong constructor, not the ARGB Long constructor.
         */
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
            // The Long constructor reads an ARGB value from the low 32 bits, as in 4294967295L,
            // which is 0xFFFFFFFF, and stores the packed result in value.
            whiteColor = X_2(4294967295L).value.toLong()
            X_2(2164260863L).value.toLong()
            blueColor = X_2(4278235901L).value.toLong()
            X_2(4280444632L).value.toLong()
            X_2(4284963059L).value.toLong()
            X_2(4281281873L).value.toLong()
            darkBlueColor = X_2(4280297021L).value.toLong()
            blackColor = X_2(4278190080L).value.toLong()
            X_2(2147483648L).value.toLong()
            X_2(2147483648L).value.toLong()
            X_2(2147483648L).value.toLong()
            X_2(4292862970L).value.toLong()
            darkGrayColor = X_2(4284704368L).value.toLong()
            grayColor = X_2(4288124823L).value.toLong()
            lightGrayColor = X_2(4290559164L).value.toLong()
            paleGrayColor = X_2(4293519851L).value.toLong()
            X_2(4294572799L).value.toLong()
            redColor = X_2(4294925423L).value.toLong()
            X_2(4294159164L).value.toLong()
            greenColor = X_2(4279031202L).value.toLong()
            X_2(2148324770L).value.toLong()
            val step = stepA + 117
            stepB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        // The condition's left side always equals first + second.
        @JvmStatic
        fun resolve(args: Array<Any?>, first: Int, second: Int, seed: Int): Any {
            // Picks an entry by the sum first + second: a sum of 1 goes to grayEntry, and any
            // other sum goes to darkBlueEntry. gray() passes -626452014 and 626452015, whose sum
            // is 1, and darkBlue() passes 439018073 and -439018073, whose sum is 0. The entries
            // ignore args, and seed cancels out of the condition.
            val notFirst = first.inv()
            val notSecond = second.inv()
            val both = (notFirst or notSecond).inv()
            if (both * 446 + (((first or notSecond or seed).inv() or (second or notFirst).inv()) * 446 + (((seed.inv() or notSecond).inv() or both) * 446 + (second * -445 + first * -445)))
                    != 1) {
                return darkBlueEntry(args)
            }
            return grayEntry(args)
        }

        /**
         * Returns grayColor boxed as Any, which gray() casts back to Long.
         */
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
            // Steps stepA twice, starting from stepB, around reading whiteColor.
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
            // Returns greenColor after moving stepB to stepA + 3 modulo 128.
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
            // Steps stepB twice, starting from stepA, around reading blackColor. The outer init
            // calls this four times.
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
            // Moves stepA from stepB and then stepB from stepA before returning redColor.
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
            // Returns lightGrayColor, and its only other effect is moving stepA to stepB + 113
            // modulo 128.
            val current = stepB
            val color = lightGrayColor
            stepA = (current + 113) % 128
            return color
        }

        @JvmStatic
        fun gray(): Long {
            // Calls resolve with a sum of 1, so the result is grayColor, cast from Any back to
            // Long.
            return resolve(arrayOfNulls<Any>(0), -626452014, 626452015, System.currentTimeMillis().toInt()) as Long
        }

        @JvmStatic
        fun paleGray(): Long {
            // Returns paleGrayColor after moving stepA to stepB + 3 modulo 128.
            val step = stepB + 3
            stepA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return paleGrayColor
        }

        @JvmStatic
        fun darkGray(): Long {
            // Returns darkGrayColor after moving stepA to stepB + 25 modulo 128.
            val step = stepB + 25
            stepA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return darkGrayColor
        }

        @JvmStatic
        fun blue(): Long {
            // Moves stepB and then stepA before returning blueColor.
            stepB = (stepA + 77) % 128
            val color = blueColor
            stepA = (stepB + 97) % 128
            return color
        }

        @JvmStatic
        fun darkBlue(): Long {
            // A sum of 0 sends resolve to darkBlueEntry, which returns darkBlueColor.
            return resolve(arrayOfNulls<Any>(0), 439018073, -439018073, System.currentTimeMillis().toInt()) as Long
        }

        /**
         * Shared by darkBlue() and by the Typography base styles, which take their text color from
         * here.
         */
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

    /**
     * Builds text styles once in init, each a sized copy of a book or bold base style. Its
     * accessors return them while stepping stepA and stepB modulo 128.
     */
    object Typography {
        private var stepA: Int = 1

        private var stepB: Int = 0

        /**
         * Each family wraps one bundled font resource at a single weight: Normal here and Bold in
         * the next family.
         */
        private val bookFontFamily: FontFamily = FontFamily(A_2(Fonts.circular_std_book, p_2.Normal))

        private val boldFontFamily: FontFamily = FontFamily(A_2(Fonts.circular_std_bold, p_2.Bold))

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
            val base = B_2.Default
            val bookWeight = p_2.Normal
            // Both base styles start from TextStyle.Default and get their color from Color.resolve
            // with a sum of 0, which yields darkBlueColor. The packed Long is rebuilt with the
            // ULong constructor.
            bookBaseStyle = base.copy(color = X_2((Color.resolve(arrayOfNulls<Any>(0), 439018073, -439018073, System.currentTimeMillis().toInt()) as Long).toULong()), fontWeight = bookWeight, fontFamily = bookFontFamily)
            val boldWeight = p_2.Bold
            boldBaseStyle = base.copy(color = X_2((Color.resolve(arrayOfNulls<Any>(0), 439018073, -439018073, System.currentTimeMillis().toInt()) as Long).toULong()), fontWeight = boldWeight, fontFamily = boldFontFamily)
            base.copy(color = X_2((Color.resolve(arrayOfNulls<Any>(0), 439018073, -439018073, System.currentTimeMillis().toInt()) as Long).toULong()), fontWeight = boldWeight, fontFamily = boldFontFamily)
            base.copy(color = X_2((Color.resolve(arrayOfNulls<Any>(0), 439018073, -439018073, System.currentTimeMillis().toInt()) as Long).toULong()), fontWeight = boldWeight, fontFamily = boldFontFamily)
            // Sized styles copy a base style and override only fontSize, so color, weight and
            // family come from the base.
            bold36Style = boldBaseStyle.copy(fontSize = 36.sp)
            bold25Style = boldBaseStyle.copy(fontSize = 25.sp)
            book18Style = bookBaseStyle.copy(fontSize = 18.sp)
            book14Style = bookBaseStyle.copy(fontSize = 14.sp)
            boldBaseStyle.copy(fontSize = 40.sp)
            book20Style = bookBaseStyle.copy(fontSize = 20.sp)
            bookBaseStyle.copy(fontSize = 15.sp)
            bookBaseStyle.copy(fontSize = 20.sp)
            book16Style = bookBaseStyle.copy(fontSize = 16.sp)
            book13Style = bookBaseStyle.copy(fontSize = 13.sp)
            book11Style = bookBaseStyle.copy(fontSize = 11.sp)
            bold16Style = boldBaseStyle.copy(fontSize = 16.sp)
            bookBaseStyle.copy(fontSize = 12.sp)
            bold20Style = boldBaseStyle.copy(fontSize = 20.sp)
            boldBaseStyle.copy(fontSize = 18.sp)
            boldSecondary16Style = boldBaseStyle.copy(fontSize = 16.sp)
            boldBaseStyle.copy(fontSize = 12.sp)
            val step = stepA + 19
            stepB = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun book14(): B_2 {
            // Returns book14Style, and its only other effect is moving stepA to stepB + 47 modulo
            // 128.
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
            // Returns book20Style after moving stepA to stepB + 59 modulo 128.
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
            // A sum of 1 makes resolve return book16Style directly.
            return resolve(arrayOfNulls<Any>(0), 1419188686, -1419188685, System.currentTimeMillis().toInt()) as B_2
        }

        @JvmStatic
        fun bold16(): B_2 {
            // A sum of 0 sends resolve to bold16Entry, which returns bold16Style.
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
            // A sum of first + second equal to 1 returns book16Style after stepping stepB, and any
            // other sum goes to bold16Entry. book16() passes 1419188686 and -1419188685, whose sum
            // is 1, and bold16() passes -2038065637 and 2038065637, whose sum is 0. seed cancels
            // out of the condition.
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

        /**
         * Returns bold16Style after stepping stepA and then stepB. It is reached by any resolve
         * call whose sum is not 1.
         */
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
            // Steps stepA and then stepB around reading book18Style, which the outer init uses for
            // headlineSmall and titleMedium.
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
